package com.garmevex.jiya.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.g_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.a;
import com.bumptech.glide.load.o.q;
import com.bumptech.glide.r.j.j_2;
import com.bumptech.glide.r.e_2;
import com.garmevex.resources.R;
import com.garmevex.jiya.util.AppUtils;

/**
 * Dialog that shows a single profile picture loaded from a URL.
 */
public class ProfilePictureDialog extends g_2 {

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

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_show_user_pic);
        ImageView imageView = findViewById(R.id.ivUserPic);

        // When loading is not allowed or the URL is empty, no image is requested and the close
        // control gets no listener. The dialog then closes only by cancelling or by touching
        // outside it.
        if (AppUtils.canLoadImage(context) && imageUrl != null && !imageUrl.isEmpty()) {
            ProgressBar progressBar = findViewById(R.id.loader);
            progressBar.setVisibility(View.VISIBLE);
            LinearLayout closeLayout = findViewById(R.id.layoutClose);
            closeLayout.setOnClickListener(this::onCloseClick);

            // Both outcomes hide the progress bar and reveal the close control, so the user can
            // leave whether the load succeeds or fails.
            c_2.t(context).u(imageUrl).C0(new e_2<Drawable>() {
                @Override
                public boolean b(q exception, Object model, j_2<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    closeLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Something wrong in loading picture", Toast.LENGTH_SHORT).show();
                    return false;
                }

                @Override
                public boolean a(Drawable resource, Object model, j_2<Drawable> target, a dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    closeLayout.setVisibility(View.VISIBLE);
                    return false;
                }
            }).A0(imageView);
        }
    }
}
