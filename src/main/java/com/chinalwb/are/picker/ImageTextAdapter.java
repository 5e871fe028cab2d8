/*
 * Supplies ListView-style rows of an icon and a title from a list of ImageTextItem, reusing each
 * row view through a holder stored in its tag.
 */
package com.chinalwb.are.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinalwb.are.R;
import com.chinalwb.are.models.ImageTextItem;

import java.util.ArrayList;

public class ImageTextAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ImageTextItem> items;
    private LayoutInflater inflater;

    public ImageTextAdapter(Context context, ArrayList<ImageTextItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public ImageTextItem getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    public void setItems(ArrayList<ImageTextItem> items) {
        // Only swaps the reference; rows show the new items when the host view next asks for them.
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ImageTextHolder holder;
        // A new row is inflated and its two views are looked up once; a recycled row gets them
        // back from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.image_text_item, parent, false);
            holder = new ImageTextHolder();
            holder.icon = view.findViewById(R.id.image_text_icon);
            holder.title = view.findViewById(R.id.image_text_title);
            view.setTag(holder);
        } else {
            holder = (ImageTextHolder) view.getTag();
        }

        // The position must be below getCount, since a null item would fail on the next line.
        ImageTextItem item = getItem(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.text);
        return view;
    }

    class ImageTextHolder {
        ImageView icon;
        TextView title;
    }
}
