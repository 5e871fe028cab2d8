/*
 * Lists saved draft posts as cards with a text preview, date, category, background colour or
 * image, and a checkbox for multi-selection. Selection is tracked as post count values rather than
 * positions. It is shared with the caller through setSelectedIds and getSelectedIds, and each
 * checkbox change is reported to the ViewListener so the host can react to some, all or no drafts
 * being selected. Tapping a draft's text reopens it in CreatePost2Activity for editing, with the
 * result delivered to the hosting activity.
 */
package com.garmevex.jiya.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.CreatePost2Activity;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.listener.ViewListener;
import com.garmevex.jiya.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.DraftViewHolder> {
    Context context;
    private final List<Post> posts;
    /**
     * Must be set with setListener before any checkbox can change, as onSelectionChanged calls it
     * directly.
     */
    private ViewListener listener;
    /**
     * Holds the getCount() value of each selected post, not its adapter position.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public DraftAdapter(Context context, List<Post> items) {
        this.context = context;
        this.posts = items;
    }

    @Override
    public void onBindViewHolder(final DraftViewHolder holder, final int position) {
        String title = posts.get(position).getPostTitle();
        String text = posts.get(position).getPostContent();
        // Content that is empty or is only an empty HTML paragraph counts as no content, so the
        // title or, failing that, the no_content string is shown instead.
        if (!text.isEmpty() && !text.equals("<p><br></p>")) {

            Spanned styledText = HtmlCompat.fromHtml(posts.get(position).getPostContent(), HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
            holder.postText.setText(styledText);
        } else if (title != null && !title.isEmpty()) {
            holder.postText.setText(posts.get(position).getPostTitle());
        } else {
            holder.postText.setText(context.getResources().getString(R.string.no_content));
        }
        if (posts.get(position).getPostLanguage() != null && !posts.get(position).getPostLanguage().isEmpty()) {
            // The font is applied only when a language is set; otherwise the text view's typeface
            // is left unchanged.
            AppUtils.applyFont(context, posts.get(position).getPostLanguage(),
                    posts.get(position).getFontType(), holder.postText);
        }
        // Shows the first two parts that AppUtils.splitDate returns for the last-modified value,
        // joined by a comma and a space.
        holder.dateView.setText(String.format("%s, %s",
                AppUtils.splitDate(posts.get(position).getLastModified())[0],
                AppUtils.splitDate(posts.get(position).getLastModified())[1]));

        // The checkbox listener is attached in the holder's constructor, so setChecked here calls
        // onSelectionChanged whenever the state actually flips. The contains check there keeps a
        // re-checked id from being added twice.
        holder.checkBox.setChecked(selectedIds.contains(posts.get(position).getCount()));

        AppUtils.setCategoryName(context, holder.categoryView, posts.get(position).getPostType());
        // The stored colour is hex digits without a leading '#', which is added here before
        // Color.parseColor reads it.
        if (posts.get(position).getBackgroundColor() != null && !posts.get(position).getBackgroundColor().isEmpty())
            holder.postText.setBackgroundColor(Color.parseColor(String.format("#%s", posts.get(position).getBackgroundColor())));
        else {
            holder.postText.setBackgroundColor(ContextCompat.getColor(
                    context, R.color.translucentGrey));
        }
        // The image loads into a custom target rather than straight into the ImageView so the text
        // background can be cleared once the bitmap arrives. With no image, any load still tied to
        // the image view is cleared.
        if (posts.get(position).getPostImage() != null && !posts.get(position).getPostImage().isEmpty()) {
            Glide.with(context)
                    .asBitmap()
                    .load(posts.get(position).getPostImage())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Clearing the text background to transparent lets the loaded
                            // image show behind the text.
                            holder.postText.setBackgroundColor(Color.TRANSPARENT);
                            holder.postImage.setImageDrawable(new BitmapDrawable(context.getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } else Glide.with(context).clear(holder.postImage);
        AppUtils.setCategoryIcon(context, holder.categoryIcon, posts.get(position).getPostType());
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_post_draft, parent, false);
        return new DraftViewHolder(view);
    }

    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the selection list by reference; later checkbox changes add to and remove from the
     * caller's own list.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Returns the live list, so the caller sees every change made by later checkbox events.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Because each position is its own view type, RecyclerView only reuses a holder for the
     * position it was created for, so one draft's checkbox or bitmap is not carried into another
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;    // every position gets its own view type
    }

    class DraftViewHolder extends RecyclerView.ViewHolder {
        TextView dateView, postText, categoryView;
        ImageView postImage, categoryIcon;
        CheckBox checkBox;

        private DraftViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvDraftDate);
            postText = itemView.findViewById(R.id.tvPostText);
            categoryView = itemView.findViewById(R.id.tvCategory);
            postImage = itemView.findViewById(R.id.ivPostImage);
            categoryIcon = itemView.findViewById(R.id.ivCategory);
            checkBox = itemView.findViewById(R.id.cbDraft);
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onSelectionChanged(compoundButton, isChecked));
            postText.setOnClickListener(v -> openPost(v));
        }

        /**
         * Checking adds the post's count unless every post or this one is already selected.
         * Selecting all calls setAllSelected(true) and anything less calls onSelectionMade.
         * Unchecking down to none also calls onSelectionCleared.
         */
        private void onSelectionChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                // Example: with 3 drafts and 2 selected, checking the third adds its id, the size
                // becomes 3, and setAllSelected(true) is sent instead of onSelectionMade.
                if (selectedIds.size() != posts.size() && !selectedIds.contains(posts.get(getAdapterPosition()).getCount()))
                    selectedIds.add(posts.get(getAdapterPosition()).getCount());
                if (selectedIds.size() == posts.size()) listener.setAllSelected(true);
                else listener.onSelectionMade();
            } else {
                // Integer.valueOf makes this List.remove(Object), removing the id value itself
                // rather than the element at that index.
                selectedIds.remove(Integer.valueOf(posts.get(getAdapterPosition()).getCount()));
                if (selectedIds.size() == 0) {
                    listener.onSelectionCleared();
                    listener.setAllSelected(false);
                } else listener.setAllSelected(false);
            }
        }

        /**
         * Reopens the draft for editing: the whole post travels as Gson JSON under "post" with
         * isNewPost false. The cast requires the adapter's context to be an Activity, which
         * receives the result under draftRequestCode.
         */
        private void openPost(View v){
            Post post = posts.get(getAdapterPosition());
            Intent intent = new Intent(context, CreatePost2Activity.class);
            intent.putExtra("isNewPost",false);
            intent.putExtra("post",new com.google.gson.Gson().toJson(post));
            ((Activity)context).startActivityForResult(intent, StatusCodes.draftRequestCode);
        }
    }
}
