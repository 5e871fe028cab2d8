/*
 * Three independent image helpers. One scales a bitmap to a size limit, one turns an image Uri
 * into a path string, and one captures a laid-out view as a bitmap.
 */
package com.garmevex.jiya.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

public class FileUtils {
    /**
     * Scales the bitmap so that its longer side is maxSize, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize, boolean filter) {
        // Small images are enlarged as well: 4000x3000 at maxSize 1000 gives scale 0.25 and
        // 1000x750, while 500x250 gives scale 2 and 1000x500.
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // max(1, …) stops a thin side from rounding to 0, which createScaledBitmap rejects: 1000x1
        // at maxSize 100 gives 100x1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * A file Uri gives its path; a content Uri gives the file behind it when the provider names
     * one, else the Uri's text, which image loaders read as well.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor and accepts a null one. A provider that refuses the
        // DATA column throws, and the code falls through to the Uri text.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri.toString();
    }

    /**
     * Draws the view as it is laid out, on white where it has no background of its own.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out with a non-zero size, or createBitmap throws.
        // ARGB_8888 keeps alpha at 4 bytes a pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without this fill, areas the view leaves undrawn would stay transparent in the bitmap.
        if (view.getBackground() == null) canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
