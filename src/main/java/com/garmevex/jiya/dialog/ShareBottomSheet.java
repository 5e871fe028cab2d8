/*
 * Shows a bottom sheet with two actions on one post: share a PNG snapshot of a given view through
 * the system chooser, or copy the post's full text to the clipboard. The constructor takes the
 * context, the view and the text; it also fills the share fields from the post. The share path
 * runs shareImage, then createShareImageUri, which picks the MediaStore route by API level. Both
 * actions and the cancel icon end in dismiss.
 */
package com.garmevex.jiya.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.garmevex.resources.R;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.util.FileUtils;

import java.io.OutputStream;

/**
 * Bottom sheet for sharing option
 */
public class ShareBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Used for system services, resources, the content resolver and starting the chooser; it is
     * null when the framework builds the sheet through the no-argument constructor.
     */
    private final Context context;
    /**
     * Rendered to a bitmap by FileUtils each time a share image is made.
     */
    private final View captureView;
    private String shareTitle = "", imageUrl = "https://assets.example/logo/app_logo.png", topic = "",
            shareText = "", expressionText = "";

    /**
     * Constructs a new ShareBottomSheet.
     *
     * @param context  The context in which the dialog is shown.
     * @param view     The view to be captured for sharing.
     * @param data     The post to share.
     * @param fullPost The full text of the expression.
     */
    public ShareBottomSheet(Context context, View view, Post data, String fullPost) {
        this.context = context;
        this.captureView = view;
        this.expressionText = fullPost;

        // With no post, the fields keep their initial values and no share text is built.
        if (data != null) {
            if (data.getPostTitle() != null && !data.getPostTitle().isEmpty()) {
                // A non-empty title such as "Rain" becomes "Title: Rain" followed by a newline.
                this.shareTitle = "Title: " + data.getPostTitle() + "\n";
            } else {
                this.shareTitle = "";
            }

            if (data.getPostImage() != null && !data.getPostImage().isEmpty()) {
                this.imageUrl = data.getPostImage();
            } else {
                // A null or empty image falls back to the same default logo address the field
                // starts with.
                this.imageUrl = "https://assets.example/logo/app_logo.png";
            }

            this.topic = data.getPostType();

            // Passes the constructor's context, because the context field is only read after
            // construction.
            buildShareText(context, fullPost);
        }
    }

    /**
     * For the framework, which recreates a shown sheet after a rotation or a process restore. The
     * post and its view are gone by then, so onCreate closes such a sheet.
     */
    public ShareBottomSheet() {
        this(null, null, null, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet closes at once when it has no view to capture.
        if (captureView == null) dismiss();
    }

    /**
     * To copy the message to clipboard.
     */
    private void copyToClipboard() {
        ClipboardManager clipboardManager = ContextCompat.getSystemService(context, ClipboardManager.class);

        // Without a clipboard service nothing is copied and no toast appears.
        if (clipboardManager != null) {
            // The clip carries the full expression text, not the shortened share text.
            ClipData clip = ClipData.newPlainText("Sample_Expression", expressionText);
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(context, "Expression copied to clipboard", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * To share image with link
     */
    private void shareImage() {
        // The text reads as the two labels, then the store URL in parentheses. The image itself
        // goes in EXTRA_STREAM.
        String shareFormat = "%s %s (%s)";
        String readMoreLabel = context.getString(R.string.share_link_1);
        String getAppLabel = context.getString(R.string.share_link_3);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                String.format(shareFormat, readMoreLabel, getAppLabel,
                        "https://play.google.com/store/apps/details?id=com.example.app"));

        // A null uri means no image could be stored, so the user gets a toast instead of the
        // chooser.
        Uri imageUri = createShareImageUri();
        if (imageUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            // Lets the app picked in the chooser read the content uri of the stored image.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, "Select the app"));
        } else {
            Toast.makeText(context, "Failed to create shareable image", Toast.LENGTH_LONG).show();
        }
    }

    private void buildShareText(Context context, String fullPost) {
        String shareFormat = "%s\n\n%s %s (%s)";

        String readMoreLabel = context.getString(R.string.share_link_1);
        String getAppLabel = context.getString(R.string.share_link_3);

        // Strips only one leading line-break character; a text starting with "\r\n" keeps its
        // "\n".
        fullPost = fullPost.replaceAll("^[\n\r]", "");
        // An 80-character post becomes its first 50 characters in quotes with "..." and a trailing
        // space; a 30-character post is quoted whole, still followed by "...". A post of exactly
        // 51 characters is also kept whole.
        fullPost = fullPost.length() > 51 ?
                String.format("\"%s...\" ", fullPost.substring(0, 50)) :
                String.format("\"%s...\" ", fullPost);
        // Result: quoted excerpt, a blank line, the two labels, and the store URL in
        // parentheses.
        shareText =
                String.format(shareFormat, fullPost, readMoreLabel, getAppLabel,
                        "https://play.google.com/store/apps/details?id=com.example.app");
    }

    /**
     * Writes the captured view as a PNG into the Pictures collection and returns the new item's
     * uri.
     */
    private Uri saveImageToMediaStore(String fileName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/");
        contentValues.put(MediaStore.Images.ImageColumns.TITLE, fileName);
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds: at 12,345 ms the first gets 12
        // and the second 12,345.
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        // The item is inserted as pending, so other apps do not see it while the bytes are still
        // being written.
        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try {
            OutputStream outputStream = resolver.openOutputStream(uri);
            Bitmap bitmap = FileUtils.getBitmapFromView(captureView);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            contentValues.clear();
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            // Clearing first means this update changes only the pending flag and leaves the other
            // columns as inserted.
            resolver.update(uri, contentValues, null, null);

        } catch (Exception e) {
            // Any exception is printed, and the uri from the insert is returned anyway.
            e.printStackTrace();
        }

        return uri;
    }

    private Uri createShareImageUri() {
        // The current time keeps names apart between shares, e.g. "sample_post_12345.png".
        String fileName = "sample_post_" + System.currentTimeMillis() + ".png";
        Uri uri;

        // API 29 and later use the pending-item insert; older versions use insertImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use MediaStore for API 29+
            uri = saveImageToMediaStore(fileName);
        } else {
            // Below API 29 insert the bitmap with MediaStore.insertImage
            String pathOfBmp = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    FileUtils.getBitmapFromView(captureView),
                    fileName,
                    ""
            );

            try {
                OutputStream outputStream = context.getContentResolver().openOutputStream(null);
                Bitmap bitmap = FileUtils.getBitmapFromView(captureView);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // insertImage reports failure with a null string, which becomes a null uri here.
            uri = (pathOfBmp == null || pathOfBmp.isEmpty()) ? null : Uri.parse(pathOfBmp);
        }

        return uri;
    }

    /**
     * When user clicks on cancel icon.
     *
     * @param v - button view
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_share_apps, container, false);

        MaterialButton btnShareImg = view.findViewById(R.id.btnShareImg);
        btnShareImg.setOnClickListener(this);
        MaterialButton btnCopyLink = view.findViewById(R.id.btnCopyLink);
        btnCopyLink.setOnClickListener(this);

        ImageView ivCancel = view.findViewById(R.id.ivCancel);
        // The cancel icon uses a method reference, while both buttons go through onClick below.
        ivCancel.setOnClickListener(this::onCancelClick);

        return view;
    }

    @Override
    public void onClick(View view) {
        // After either action the same dismiss call runs as for the cancel icon.
        if (view.getId() == R.id.btnShareImg) {
            // The image is stored and the chooser is started before the sheet is closed.
            shareImage();
            dismiss();
        } else if (view.getId() == R.id.btnCopyLink) {
            copyToClipboard();
            dismiss();
        }
    }
}
