/*
 * Lists font names, each drawn in its own typeface, and highlights the one equal to selectedName.
 * A tap highlights the label at once, records the name and reports it to the FontSelectListener.
 * It then rebinds every row so only the new choice keeps the highlight. setListener must be called
 * before any tap.
 */
package com.chinalwb.are.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.Constants;
import com.chinalwb.are.FontSelectListener;
import com.chinalwb.are.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private Context context;
    private List<String> fontNames;
    private FontSelectListener listener;
    private String selectedName;

    public FontAdapter(Context context, List<String> fontNames, String selectedName) {
        this.context = context;
        this.fontNames = fontNames;
        this.selectedName = selectedName;
    }

    private void onFontClicked(FontViewHolder holder, String fName, View view) {
        holder.label.setBackgroundColor(
            ContextCompat.getColor(context, R.color.selected_font_bkg)
        );

        selectedName = fName;
        listener.onFontSelected(fName);
        // Rebinding all rows is what turns the previous choice back to white.
        notifyDataSetChanged();
    }

    public void setListener(FontSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final FontViewHolder holder, int position) {
        String fName = fontNames.get(position);
        holder.label.setText(fName);
        // Each name in fontNames must be a key of Constants.FONTS, whose value is the font
        // resource loaded here.
        holder.label.setTypeface(
            ResourcesCompat.getFont(context, Constants.FONTS.get(fName))
        );
        // A null or empty selectedName highlights no row; otherwise the match is by exact string
        // content.
        if (selectedName != null && !selectedName.isEmpty() && selectedName.contentEquals(fontNames.get(position))) {
            holder.label.setBackgroundColor(
                ContextCompat.getColor(context, R.color.selected_font_bkg)
            );
        } else {
            holder.label.setBackgroundColor(
                ContextCompat.getColor(context, android.R.color.white)
            );
        }
        holder.label.setOnClickListener(view -> onFontClicked(holder, fName, view));
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        return new  FontViewHolder(view);
    }

    static class FontViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            label =  itemView.findViewById(R.id.font_name);
        }
    }
    /**
     * Using the position as view type keeps each holder tied to a single row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
