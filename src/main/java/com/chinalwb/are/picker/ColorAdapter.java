/*
 * Shows the colors of R.array.bkg_colors as cards and makes a tapped color the AREditText
 * background. A click marks the row and reports BKG_TYPE_COLOR to the EditorBackgroundListener. It
 * stores the color as hex text, sets the stored image URL to an empty string and sets the
 * background. The hint text and the ColorChangeListener then get the value
 * ColorHelper.getContrastColor derives, so setListener must come first.
 */
package com.chinalwb.are.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.ColorHelper;
import com.chinalwb.are.Constants;
import com.chinalwb.are.EditorBackgroundListener;
import com.chinalwb.are.R;
import com.chinalwb.are.colorpicker.ColorChangeListener;
import com.chinalwb.are.styles.BkgColorButton;
import com.google.android.material.card.MaterialCardView;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private final int[] colors;
    private int selectedPosition = -1;
    private final AREditText editText;
    private final EditorBackgroundListener callback;
    private ColorChangeListener listener;

    public ColorAdapter(
        Context context,
        AREditText editText,
        EditorBackgroundListener callback) {
        colors = context.getResources().getIntArray(R.array.bkg_colors);
        this.editText = editText;
        BkgColorButton bkgColorBtn = new BkgColorButton(this, context);
        bkgColorBtn.setEditText(editText);
        this.callback = callback;
    }

    /**
     * setSelectedPosition notifies only the old row, so the new row's mark is shown here directly
     * on the tapped holder.
     */
    private void selectColor(int position, ColorViewHolder holder, View view) {
        setSelectedPosition(position);
        callback.onBackgroundTypeChanged(Constants.BKG_TYPE_COLOR);
        holder.colorIcon.setVisibility(View.VISIBLE);
        // Integer.toHexString keeps the alpha byte and adds no '#'; for example, 0xFF336699 is
        // stored as ff336699.
        editText.setEditorBkgColor(Integer.toHexString(colors[position]));
        editText.setBackgroundColor(colors[position]);
        editText.setEditorBkgImageURL("");
        applyColor(colors[position], true);
    }

    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition  = position;
        notifyItemChanged(oldPosition);
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Both the hint and the listener receive the contrast color, not color itself; isBackground
     * picks onColorSelected over onColorSet.
     */
    public void applyColor(int color, boolean isBackground) {
        editText.setHintTextColor(ColorHelper.getContrastColor(color));
        if (isBackground) {
            listener.onColorSelected(ColorHelper.getContrastColor(color));
        } else {
            listener.onColorSet(ColorHelper.getContrastColor(color));
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.colorIcon.setVisibility(View.VISIBLE);
        } else {
            holder.colorIcon.setVisibility(View.GONE);
        }
        holder.colorCard.setCardBackgroundColor(colors[position]);
        // The lambda captures this bind's position and holder, so a click uses the index the row
        // was last bound to.
        holder.colorCard.setOnClickListener(view -> selectColor(position,holder, view));
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        return new  ColorViewHolder(view);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView colorIcon;
        private final MaterialCardView colorCard;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorIcon = itemView.findViewById(R.id.selected_mark);
            colorCard = itemView.findViewById(R.id.color_card);
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
