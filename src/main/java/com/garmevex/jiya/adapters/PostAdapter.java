/*
 * Shows a list of posts as cards in a RecyclerView and opens the detail screen when a card is
 * tapped. Binding picks the card text from the post's HTML content, then its title, then a
 * fallback string, and applies an optional font, a background color and an image that loads
 * asynchronously. The post list and context are used both by binding and by the holders' click
 * handling, which reads the list again at click time by the holder's current adapter position.
 */
package com.garmevex.jiya.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.DetailedPostActivity;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.util.AppUtils;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

    /**
     * Kept by reference, not copied, and read by both bind and click. Any change to it must be
     * followed by a notify call so that positions stay in step.
     */
    private final List<Post> posts;
    /**
     * Used for fonts, color resources, Glide loads and starting the detail activity.
     */
    private final Context context;

    public PostAdapter(Context context, List<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_user_posts, parent, false);
        return new PostViewHolder(view);
    }

    /**
     * Every position is its own view type, so RecyclerView only hands a holder back to the
     * position it was created for and never recycles one card into another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        bindPost(holder, position);
    }

    private void bindPost(@NonNull PostViewHolder holder, int position) {
        Post post = posts.get(position);
        // Non-empty HTML content wins; otherwise a non-empty title is shown as plain text;
        // otherwise the no_content string is shown.
        if (!post.getPostContent().isEmpty()) {
            Spanned content = HtmlCompat.fromHtml(post.getPostContent(), HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
            SpannableString spannableStr = new SpannableString(content);
            // The whole rendered text is forced to 32 px, because AbsoluteSizeSpan without the dip
            // flag means pixels, and this overrides any sizes the HTML carried. The inclusive
            // flags stretch the span over text inserted at either end.
            spannableStr.setSpan(new AbsoluteSizeSpan(32), 0, spannableStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.contentText.setText(spannableStr);
        } else if (!post.getPostTitle().isEmpty()) {
            holder.contentText.setText(post.getPostTitle());
        } else {
            holder.contentText.setText(R.string.no_content);
        }
        holder.contentText.setGravity(Gravity.START | Gravity.TOP);
        // The font is only changed when a language is set; otherwise the view keeps its current
        // typeface.
        if (post.getPostLanguage() != null && !post.getPostLanguage().isEmpty()) {
            AppUtils.applyFont(context,
                    post.getPostLanguage(),
                    post.getFontType(),
                    holder.contentText);
        }
        if (post.getBackgroundColor() != null && !post.getBackgroundColor().isEmpty()) {
            String bkgColor = post.getBackgroundColor();
            // The stored color has no leading hash, so for example "1E88E5" becomes "#1E88E5".
            // Color.parseColor throws IllegalArgumentException for anything that isn't a valid
            // color string.
            holder.contentText.setBackgroundColor(Color.parseColor(String.format("#%s", bkgColor)));
        } else {
            holder.contentText.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.translucentGrey));
        }
        // The image is loaded as a Bitmap, with only the source data cached on disk; with no image
        // URL the image view is left untouched.
        if (post.getPostImage() != null && !post.getPostImage().isEmpty()) {
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(post.getPostImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                      com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            // When the bitmap arrives, the text's background is set to
                            // transparent, replacing the color set above, and the bitmap is shown
                            // in the image view.
                            holder.contentText.setBackgroundColor(Color.TRANSPARENT);
                            holder.postImage.setImageDrawable(new BitmapDrawable(context.getResources(), resource));
                        }
                    });
        }
        // Only the first two parts returned by splitDate are shown, joined by ", ".
        holder.dateText.setText(String.format("%s, %s",
                AppUtils.splitDate(post.getLastModified())[0],
                AppUtils.splitDate(post.getLastModified())[1]
        ));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText;
        TextView contentText;
        ImageView postImage;

        private PostViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.tvPostText);
            postImage = view.findViewById(R.id.ivPostImage);
            dateText = view.findViewById(R.id.tvDate);
            // A tap anywhere on the card root opens the post.
            view.setOnClickListener(v -> onRootClick(v));
        }

        private void onRootClick(View v) {
            openPost();
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Opens the post only for taps on the text or image views; other ids do nothing.
            if (id == R.id.tvPostText || id == R.id.ivPostImage) {
                openPost();
            }
        }

        /**
         * The post is looked up by the holder's current adapter position at click time, not the
         * position it was bound with. A row that is being removed has none and opens nothing.
         */
        private void openPost() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(context, DetailedPostActivity.class);
            // The extras carry the post's count value as postId, its type, the whole post
            // serialized to JSON with Gson, and a fixed redirect tag naming the source list.
            intent.putExtra("postId", posts.get(getAdapterPosition()).getCount());
            intent.putExtra("postCategory", posts.get(getAdapterPosition()).getPostType());
            intent.putExtra("post", new com.google.gson.Gson().toJson(posts.get(getAdapterPosition())));
            intent.putExtra("redirect", "expression_list");
            context.startActivity(intent);
        }
    }
}
