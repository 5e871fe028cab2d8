/*
 * Lists background images by URL and, when one is tapped, sets it as the AREditText background.
 * Glide draws each row center-cropped. A click fetches the same URL again as a square bitmap,
 * marks the row, and reports BKG_TYPE_IMAGE to the EditorBackgroundListener. It then sets the
 * bitmap and URL on the editor. Palette derives a color from the bitmap for the hint text and the
 * ColorChangeListener, so setListener must be called before any tap.
 */
package com.chinalwb.are.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.Constants;
import com.chinalwb.are.EditorBackgroundListener;
import com.chinalwb.are.R;
import com.chinalwb.are.colorpicker.ColorChangeListener;
import com.chinalwb.are.styles.BkgColorButton;

public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ImageViewHolder> {

    private final Context context;
    private final String[] imageUrls;
    private final AREditText editText;
    private final EditorBackgroundListener callback;
    /**
     * Index of the row whose mark is shown; it stays -1 until the first tapped image finishes
     * loading.
     */
    private int selectedPosition = -1;
    private ColorChangeListener listener;

    public BackgroundImageAdapter( Context context,
                                   String[] imageUrls,
                                   AREditText editText,
                                   EditorBackgroundListener callback
    ) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.editText = editText;
        BkgColorButton bkgColorBtn = new BkgColorButton(this, context);
        bkgColorBtn.setEditText(editText);
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The mark follows selectedPosition rather than the holder, so a recycled holder shows it
        // only for the row it is now bound to.
        if (selectedPosition == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(imageUrls[position])
                .apply(RequestOptions.centerCropTransform())
                .placeholder(R.color.image_placeholder)
                .into(holder.image);

        // The click captures this bind's position; a later rebind replaces the listener with one
        // for the new position.
        holder.image.setOnClickListener(view -> loadImage(position, holder, view));
    }

    /**
     * The thumbnail is not reused. Nothing changes until this second load succeeds, so a failed
     * load leaves the selection and editor as they were.
     */
    private void loadImage(final int position, final ImageViewHolder holder, View view) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap().load(imageUrls[position]);
        int size = Constants.BKG_IMAGE_SIZE;
        // override asks Glide to decode at size by size pixels instead of the image's full
        // resolution.
        requestBuilder.apply(new RequestOptions().override(size, size))
                .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            setSelectedPosition(position);
                            callback.onBackgroundTypeChanged(Constants.BKG_TYPE_IMAGE);
                            // A holder reused for another row by now gets its mark from the rebind.
                            if (holder.getAdapterPosition() == position) holder.selectedMark.setVisibility(View.VISIBLE);
                            // Without an editor only the selection and callback change, since the
                            // background, URL and palette steps all use it.
                            if (editText != null) {
                                BitmapDrawable backgroundDrawable = new BitmapDrawable(context.getResources(), resource);
                                editText.setBackgroundDrawable(backgroundDrawable);
                                editText.setEditorBkgImageURL(imageUrls[position]);
                                // Passing true sends the palette color to onColorSelected rather
                                // than onColorSet.
                                applyPalette(resource, true);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    }
                );
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bkg_image_item, parent, false);
        return new  ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView selectedMark;

        private ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bkg_image);
            selectedMark = itemView.findViewById(R.id.selected_mark);
        }
    }

    /**
     * Both rows are notified: the old one rebinds with its mark hidden and the new one with it
     * shown.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition  = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Palette.generate works in the background and calls back on the main thread, so the hint
     * color and listener update after this method returns.
     */
    public void applyPalette(Bitmap bitmap, boolean isBackground) {
        Palette.from(bitmap).generate(palette -> applyPaletteColor(isBackground, palette));
    }

    /**
     * Needs a non-null editText and a listener set through setListener; loadImage reaches here
     * only inside its editText check.
     */
    private void applyPaletteColor(boolean isBackground, Palette palette) {
        Palette.Swatch body = palette.getDominantSwatch();
        // Fall back to the first swatch when none was picked
        if (body == null && palette.getSwatches().size() > 0) {
            body = palette.getSwatches().get(0);
        }

        // Gray is used when the bitmap yields no swatch at all.
        int color = Color.GRAY;
        if (body != null) {
            color = ColorUtils.setAlphaComponent(body.getRgb(), 255);
            // Masking drops the alpha byte so six hex digits are logged; for example, 0xFF336699
            // prints as #336699.
            Log.d("CAKE", "Body - " + String.format("#%06X", 0xFFFFFF & body.getRgb()));
        }

        editText.setHintTextColor(color);
        if (isBackground) {
            listener.onColorSelected(color);
        } else {
            listener.onColorSet(color);
        }
    }
}
