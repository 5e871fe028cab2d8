/*
 * Packs cropping options into a Bundle under keys that CropImageActivity and CropImageView read
 * back, launches the activity, and unwraps its answer. A caller chains setters, calls start, and
 * then passes the returned Intent to getActivityResult. The key strings are the only link between
 * writer and readers, so a key renamed on one side alone silently drops that option.
 */
package com.garmevex.jiya.helper.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Entry to the image cropper: activity() builds the request, start opens CropImageActivity, which
 * lets the user pick an image, crops it and answers under request code 203 with the cropped
 * image's Uri, or with result code 204 and the error.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Package-private keys, read and written only inside this package; any option left unset falls
     * back to a default on the reading side.
     */
    static final String EXTRA_URI = "cropResultUri", EXTRA_ERROR = "cropResultError",
            OPTION_GUIDELINES = "guidelines", OPTION_TITLE = "activityTitle", OPTION_CROP_SHAPE = "cropShape",
            OPTION_CROP_BUTTON_TITLE = "cropButtonTitle", OPTION_FIX_ASPECT_RATIO = "fixAspectRatio",
            OPTION_ASPECT_X = "aspectX", OPTION_ASPECT_Y = "aspectY", OPTION_WIDTH = "requestedWidth",
            OPTION_HEIGHT = "requestedHeight";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static CropResult getActivityResult(Intent data) {
        // data must not be null, and a cancelled pick returns none, so check the result code
        // first. On success the error is null; on failure the uri is null.
        return new CropResult((Uri) data.getParcelableExtra(EXTRA_URI), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        /**
         * Each setter writes into this one Bundle and returns the builder, so calls chain; calling
         * a setter twice overwrites its earlier value.
         */
        private final Bundle options = new Bundle();

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putSerializable(OPTION_GUIDELINES, guidelines);
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            options.putCharSequence(OPTION_TITLE, title);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            options.putSerializable(OPTION_CROP_SHAPE, cropShape);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            options.putCharSequence(OPTION_CROP_BUTTON_TITLE, title);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean(OPTION_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        /**
         * Takes effect only together with setFixAspectRatio(true); otherwise CropImageView ignores
         * the ratio.
         */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            options.putInt(OPTION_ASPECT_X, aspectX);
            options.putInt(OPTION_ASPECT_Y, aspectY);
            return this;
        }

        /**
         * The cropped image is scaled to fit within this size.
         */
        public ActivityBuilder setRequestedSize(int width, int height) {
            // Both values must be above 0 to scale; otherwise the crop comes back at its own pixel
            // size.
            options.putInt(OPTION_WIDTH, width);
            options.putInt(OPTION_HEIGHT, height);
            return this;
        }

        public void start(Activity activity) {
            // The options become Intent extras, which CropImageActivity reads back through
            // getExtras.
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtras(options),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * The cropped image's Uri, or the error that stopped the crop.
     */
    public static final class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
