/*
 * Shows a preview of one category's posts: up to ten post cards, followed by a "view more" card
 * when the list has eleven or more posts. Post cards render the post's HTML or title over its
 * background colour or image and open DetailedPostActivity with the post as JSON. The more card
 * opens ExpressionListActivity with the full post list. shownPosts is the truncated list the
 * adapter counts and binds from, while allPosts keeps every post for the more card.
 */
package com.garmevex.jiya.adapter;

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

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.DetailedPostActivity;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.explore.view.activity.ExpressionListActivity;
import com.garmevex.jiya.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The full list handed in by the caller; only the view-more card passes it on.
     */
    private final List<Post> allPosts;
    private List<Post> shownPosts;
    private final Context context;
    private final String postType;

    public PostPreviewAdapter(Context context, String postType, List<Post> posts) {
        this.context = context;
        this.allPosts = posts;
        shownPosts = new ArrayList<>();
        // Keeps eleven entries: positions 0 to 9 become post cards and position 10 the more card.
        // For example, 25 posts give 10 cards plus more. Exactly 11 posts also give 10 cards plus
        // more, since the eleventh slot is drawn as the more card, and 10 or fewer posts give no
        // more card.
        if (posts.size() > 11) for (int i = 0; i < 11; i++) shownPosts.add(posts.get(i));
        else shownPosts = posts;
        this.postType = postType;
    }

    private void bindPost(int position, PostViewHolder holder) {
        Post post = shownPosts.get(position);
        // The preview text is rendered from HTML and given an absolute size of 32 pixels over its
        // whole length. Empty content falls back to the title, then to the no_content string.
        if (!post.getPostContent().isEmpty()) {
            Spanned styledText = HtmlCompat.fromHtml(post.getPostContent(), HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
            SpannableString spannableString = new SpannableString(styledText);
            spannableString.setSpan(new AbsoluteSizeSpan(32), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.postText.setText(spannableString);
        } else if (!post.getPostTitle().isEmpty()) {
            holder.postText.setText(post.getPostTitle());
        } else {
            holder.postText.setText(R.string.no_content);
        }
        holder.postText.setGravity(Gravity.START | Gravity.TOP);
        if (post.getPostLanguage() != null && !post.getPostLanguage().isEmpty()) {
            AppUtils.applyFont(context, post.getPostLanguage(),
                    post.getFontType(), holder.postText);
        }
        // The stored colour is hex digits without a leading '#', which is added before
        // Color.parseColor reads it.
        if (post.getBackgroundColor() != null && !post.getBackgroundColor().isEmpty())
            holder.postText.setBackgroundColor(Color.parseColor(String.format("#%s", post.getBackgroundColor())));
        else {
            holder.postText.setBackgroundColor(ContextCompat.getColor(
                    context, R.color.translucentGrey));
        }
        // A recycled card drops the picture and the pending load of the post it showed before.
        Glide.with(context).clear(holder.imageTarget);
        holder.postImage.setImageDrawable(null);
        if (post.getPostImage() != null && !post.getPostImage().isEmpty()) {
            // The target is kept on the holder so the next bind can cancel it.
            // DiskCacheStrategy.DATA caches the downloaded source data rather than decoded
            // results.
            holder.imageTarget = Glide.with(context)
                    .asBitmap()
                    .load(post.getPostImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            holder.postText.setBackgroundColor(Color.TRANSPARENT);
                            holder.postImage.setImageDrawable(new BitmapDrawable(context.getResources(), resource));
                        }
                    });
        }
        // Shows the first two parts that AppUtils.splitDate returns for the last-modified value,
        // joined by a comma and a space.
        holder.dateView.setText(String.format("%s, %s",
                AppUtils.splitDate(post.getLastModified())[0],
                AppUtils.splitDate(post.getLastModified())[1]));
    }

    @Override
    public int getItemCount() {
        return shownPosts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only post cards need binding; the more card carries no per-position data.
        if (getItemViewType(position) == 0) {
            bindPost(position, (PostViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.card_user_posts, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The width comes from the screen width stored in StatusCodes, and integer division
            // drops the remainder first. For example, 1080 gives 1080/100*47 = 470 pixels for both
            // the width and the height of a square card.
            int width = StatusCodes.screenWidth;
            if (shownPosts.size() > 0) {
                layoutParams.height = layoutParams.width
                        = width / 100 * 47;
            }
            view.setLayoutParams(layoutParams);
            return new PostViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.card_view_more, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The more card is two tenths of the screen wide, for example 1080/10*2 = 216, with
            // its height left as the layout sets it.
            int width = StatusCodes.screenWidth;
            int columns = 10;
            layoutParams.width = width / columns * 2;
            view.setLayoutParams(layoutParams);
            return new MoreViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions under 10 are posts and 10 is the more card; -1 is never produced, because
        // shownPosts holds at most eleven entries.
        if (position < 10) return 0;
        else if (position == 10) return 1;
        else return -1;
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        TextView postText;
        ImageView postImage;
        TextView dateView;
        /**
         * The Glide target of this card's current image load, cleared at the start of each bind.
         */
        SimpleTarget<Bitmap> imageTarget;

        private PostViewHolder(View itemView) {
            super(itemView);
            postText = itemView.findViewById(R.id.tvPostText);
            postImage = itemView.findViewById(R.id.ivPostImage);
            dateView = itemView.findViewById(R.id.tvDate);
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v){
            openDetailedPost();
        }

        /**
         * Reads getAdapterPosition at click time. It sends the post's count as postId, its type as
         * postCategory, the whole post as Gson JSON, and a home redirect.
         */
        private void openDetailedPost(){
            Intent detailedPostIntent = new Intent(context, DetailedPostActivity.class);
            detailedPostIntent.putExtra("postId", shownPosts.get(getAdapterPosition()).getCount());
            detailedPostIntent.putExtra("postCategory", shownPosts.get(getAdapterPosition()).getPostType());
            detailedPostIntent.putExtra("post", new com.google.gson.Gson().toJson(shownPosts.get(getAdapterPosition())));
            detailedPostIntent.putExtra("redirect", "home");
            context.startActivity(detailedPostIntent);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        private MoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> onMoreClick(view));
        }

        /**
         * Hands the whole category list, not just the previews, to the list screen, along with the
         * category type and Profile as the source screen.
         */
        private void onMoreClick(View view){
            Intent intent = new Intent(context, ExpressionListActivity.class);
            intent.putExtra("postType", postType);
            intent.putExtra("sourceScreen", "Profile");
            intent.putExtra("postData", (Serializable) allPosts);
            intent.putExtra("redirect", "home");
            context.startActivity(intent);
        }
    }
}
