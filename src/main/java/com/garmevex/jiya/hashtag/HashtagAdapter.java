/*
 * Shows each string of a tag list as one RecyclerView row, inflating list_item_hashtag for each
 * holder and setting its tagName text when a position is bound.
 */
package com.garmevex.jiya.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.resources.R;

import java.util.List;

public class HashtagAdapter extends RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder>
{
    /**
     * This is the caller's list itself, so after changing it the caller must notify the adapter
     * for the rows to refresh.
     */
    List<String> tags;
    Context context;

    /**
     * Keeps the given list reference, not a copy. tags must be non-null, since getItemCount() calls size() on
     * it.
     */
    public HashtagAdapter(Context context, List<String> tags)
    {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount()
    {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(HashtagViewHolder holder, int position)
    {
        holder.tagNameView.setText(tags.get(position));
    }

    @Override
    public HashtagViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hashtag, parent, false);
        return new HashtagViewHolder(view);
    }


    static class HashtagViewHolder extends RecyclerView.ViewHolder
    {
        TextView tagNameView;

        public HashtagViewHolder(View itemView)
        {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            tagNameView = itemView.findViewById(R.id.tagName);
        }
    }
}
