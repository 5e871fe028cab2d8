/*
 * Shows a single profile picture from a URL in a dialog. The constructor only stores the context
 * and URL; onCreate sets the layout, shows a progress bar and starts a Glide load into the image
 * view. The Glide listener hides the progress bar and reveals the close control whether the load
 * succeeds or fails, and a failure also shows a toast. Back, an outside tap or the close control
 * dismisses the dialog.
 */
package com.garmevex.jiya.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.garmevex.resources.R;
import com.garmevex.jiya.util.AppUtils;

public class ProfilePictureDialog extends AppCompatDialog {

    private final Context context;
    private final String imageUrl;
    public ProfilePictureDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.imageUrl = url;
    }

    private void onCloseClick(View v){
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back and a tap outside the image both close the dialog, besides the close control.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_show_user_pic);
        ImageView imageView = findViewById(R.id.ivUserPic);

        // With an invalid context or a null or empty URL nothing is loaded, and the loader and
        // close control keep their layout visibility.
        if (AppUtils.isContextValid(context) && imageUrl != null && !imageUrl.isEmpty()) {
            ProgressBar progressBar = findViewById(R.id.loader);
            progressBar.setVisibility(View.VISIBLE);
            LinearLayout closeLayout = findViewById(R.id.layoutClose);
            // The listener is attached now, but the close control only becomes visible when a load
            // result arrives.
            closeLayout.setOnClickListener(this::onCloseClick);

            Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    closeLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Something wrong in loading picture", Toast.LENGTH_SHORT).show();
                    // Returning false lets Glide carry on with its usual failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    closeLayout.setVisibility(View.VISIBLE);
                    // Returning false lets Glide put the loaded drawable into the image view
                    // itself.
                    return false;
                }
            }).into(imageView);
        }
    }
}
