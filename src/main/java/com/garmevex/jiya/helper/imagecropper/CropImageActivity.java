/*
 * Builds its layout in code (a title, a CropImageView and a crop button), hands the launch extras
 * to the view, then at once asks for an image. onActivityResult passes a picked Uri to showImage.
 * The button later calls cropAndFinish, which gets the crop at the requested size from the view.
 * Every outcome ends through setResult and finish.
 */
package com.garmevex.jiya.helper.imagecropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image (ACTION_GET_CONTENT), shows it in a CropImageView and, on the crop button,
 * writes the cropped image as a PNG to the cache and returns its file Uri. A cancelled pick
 * returns RESULT_CANCELED; a failure returns CropImage's error code.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    private CropImageView cropImageView;
    private Bundle options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are absent when the activity is started without options; an empty Bundle leaves
        // every later get on its default.
        options = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Converts 16 dp to pixels through the screen density; for example, density 2 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(this);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(20);
        title.setText(options.getCharSequence(CropImage.OPTION_TITLE));
        cropImageView = new CropImageView(this);
        cropImageView.setOptions(options);
        Button cropButton = new Button(this);
        cropButton.setText(options.getCharSequence(CropImage.OPTION_CROP_BUTTON_TITLE, "Crop"));
        cropButton.setOnClickListener(v -> cropAndFinish());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        // A height of 0 with weight 1 lets the crop view take all the space the title and button
        // leave.
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(cropButton);
        setContentView(root);

        // The picker opens straight away; the crop view stays empty until onActivityResult
        // delivers an image.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) return;
        // A picker result without a Uri is treated like a cancel.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            showImage(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void showImage(Uri uri) {
        // try-with-resources closes the stream either way. decodeStream returns null for data it
        // cannot read as an image, and that is turned into an IOException so it reaches
        // finishWithError.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + uri);
            cropImageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            finishWithError(e);
        }
    }

    private void cropAndFinish() {
        try {
            // A missing width or height option reads as 0, which leaves the crop unscaled.
            Bitmap cropped = cropImageView.getCroppedImage(options.getInt(CropImage.OPTION_WIDTH),
                    options.getInt(CropImage.OPTION_HEIGHT));
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The file lies in the app's own cache directory, and the stream is closed before the
            // result is set.
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_URI, Uri.fromFile(file)));
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception error) {
        // The exception travels as a Serializable extra, which getActivityResult casts back.
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, error));
        finish();
    }
}
