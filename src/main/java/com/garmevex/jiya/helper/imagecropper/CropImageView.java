/*
 * Keeps the loaded bitmap and the options copied from the Bundle, and derives everything from one
 * cropRect. onDraw fits the bitmap into the view and shades around the frame, while
 * getCroppedImage copies the same rectangle into a new bitmap. cropRect reads the bitmap, so both
 * need setImageBitmap first.
 */
package com.garmevex.jiya.helper.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the image with its crop frame: the largest centred area of the asked aspect ratio (the
 * whole image when the ratio is free), in the asked shape, with the image outside it dimmed.
 */
public class CropImageView extends View {
    public enum Guidelines {ON}

    public enum CropShape {RECTANGLE, OVAL}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private Guidelines guidelines;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    /**
     * With these defaults, a fixed ratio and no aspect values give a square frame.
     */
    private int aspectX = 1, aspectY = 1;

    public CropImageView(Context context) {
        super(context);
    }

    void setOptions(Bundle options) {
        guidelines = (Guidelines) options.getSerializable(CropImage.OPTION_GUIDELINES);
        if (options.getSerializable(CropImage.OPTION_CROP_SHAPE) != null)
            cropShape = (CropShape) options.getSerializable(CropImage.OPTION_CROP_SHAPE);
        // getBoolean defaults to false, so the ratio stays free unless one is asked for.
        fixAspectRatio = options.getBoolean(CropImage.OPTION_FIX_ASPECT_RATIO);
        aspectX = options.getInt(CropImage.OPTION_ASPECT_X, 1);
        aspectY = options.getInt(CropImage.OPTION_ASPECT_Y, 1);
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * The crop frame in the image's pixels.
     */
    private Rect cropRect() {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (fixAspectRatio) {
            // Long multiplication compares the two ratios without overflow. For example, a 400x300
            // image at 1:1 has 400 > 300, so width becomes 300; at 16:9, 3600 < 4800 takes the
            // else branch, giving height 400*9/16 = 225.
            if ((long) width * aspectY > (long) height * aspectX) width = height * aspectX / aspectY;
            else height = width * aspectY / aspectX;
        }
        // Centres the frame; the 400x300 case at 1:1 gives left 50 and top 0.
        int left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The framed area, scaled to fit within width x height (when both are above 0); transparent
     * outside the oval for an oval frame.
     */
    Bitmap getCroppedImage(int width, int height) {
        Rect crop = cropRect();
        // Fit-within scale: a 300x300 crop asked for 150x100 gives min(0.5, 0.333), so the result
        // is 100x100.
        float scale = width > 0 && height > 0
                ? Math.min((float) width / crop.width(), (float) height / crop.height()) : 1f;
        // Math.max keeps each side at least 1 pixel, since createBitmap needs positive sizes.
        Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(crop.width() * scale)),
                Math.max(1, Math.round(crop.height() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF target = new RectF(0, 0, result.getWidth(), result.getHeight());
        Paint cropPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The oval is drawn first, then SRC_IN keeps image pixels only where the oval is opaque,
        // leaving the corners transparent.
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(target, cropPaint);
            cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmap, crop, target, cropPaint);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        // Fit-centre: the smaller scale fits the whole bitmap and the leftover space is split
        // evenly. For example, a 400x300 bitmap in a 200x200 view scales by 0.5, with left 0 and
        // top 25.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2, top = (getHeight() - bitmap.getHeight() * scale) / 2;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, getWidth() - left, getHeight() - top), paint);

        Rect crop = cropRect();
        // Maps the frame from image pixels to view coordinates with the same scale and offset as
        // the bitmap.
        RectF frame = new RectF(left + crop.left * scale, top + crop.top * scale,
                left + crop.right * scale, top + crop.bottom * scale);
        Path outside = new Path();
        // EVEN_ODD turns the frame into a hole in the view-sized rectangle, so the shade covers
        // only the outside.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (cropShape == CropShape.OVAL) outside.addOval(frame, Path.Direction.CW);
        else outside.addRect(frame, Path.Direction.CW);
        Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Partly transparent black, so the area outside the frame stays visible but darker.
        shade.setColor(0x99000000);
        canvas.drawPath(outside, shade);

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (cropShape == CropShape.OVAL) canvas.drawOval(frame, line);
        else canvas.drawRect(frame, line);
        if (guidelines == Guidelines.ON) {
            line.setStrokeWidth(getResources().getDisplayMetrics().density);
            // Two lines each way, at thirds, split the frame into a three-by-three grid.
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, line);
                canvas.drawLine(frame.left, y, frame.right, y, line);
            }
        }
    }
}
