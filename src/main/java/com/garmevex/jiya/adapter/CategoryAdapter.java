/*
 * Shows one row per category from a map of category to posts. Each row carries the category's name
 * with its post count, its icon and a nested list of that category's posts. The key array built in
 * the constructor decides which category each position shows, and every bind gives the row's
 * nested RecyclerView a new PostPreviewAdapter over that category's list.
 */
package com.garmevex.jiya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.resources.R;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final HashMap<String, List<Post>> postsByCategory;
    private final String[] categories;
    private final Context context;

    public CategoryAdapter(Context context, HashMap<String, List<Post>> items) {
        this.context = context;
        this.postsByCategory = items;
        // The keys are copied once here; position i always shows categories[i] and that key's list
        // from the map.
        categories = items.keySet().toArray(new String[items.size()]);
    }

    @Override
    public int getItemCount() {
        return postsByCategory.size();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        String category = categories[position];
        List<Post> posts = postsByCategory.get(category);

        AppUtils.setCategoryName(context, holder.categoryName, category);
        // Reads back the label AppUtils just set and appends the post count, so a category
        // labelled "Poems" with 3 posts shows "Poems(3)". The category's list must be non-null.
        holder.categoryName.setText(String.format(Locale.getDefault(), "%s(%d)", holder.categoryName.getText(), posts.size()));
        AppUtils.setCategoryIcon(context, holder.categoryIcon, category);

        // A fresh preview adapter is built on every bind, so the nested list always reflects the
        // posts the map holds for this category at bind time.
        PostPreviewAdapter postAdapter = new PostPreviewAdapter(context, category, posts);
        holder.postsList.setAdapter(postAdapter);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_user_post, parent, false);
        return new CategoryViewHolder(view);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView postsList;
        TextView categoryName;
        ImageView categoryIcon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            postsList = itemView.findViewById(R.id.rvPosts);
            categoryName = itemView.findViewById(R.id.tvCategory);
            categoryIcon = itemView.findViewById(R.id.ivCategory);
        }
    }

}
