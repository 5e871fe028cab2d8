/*
 * Lists profiles with a follow or unfollow button, in one of two modes chosen at construction. In
 * remove mode every row offers unfollow, and a successful unfollow deletes the profile from the
 * list and its row from the view. Otherwise the button follows the profile's status and is hidden
 * on the session user's own row. Taps start a FollowRepository request for the session user and
 * show a loader until the reply string is parsed. Picture and row taps open the user's
 * ProfileActivity.
 */
package com.garmevex.jiya.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.model.Profile;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.util.SessionManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {

    private final List<Profile> profiles;
    private final Context context;
    /**
     * Supplies the session user's id, both as the acting user in requests and to spot the user's
     * own row.
     */
    private final SessionManager sessionManager;
    /**
     * When true every row is treated as one the session user follows, so the button always reads
     * unfollow and a tap always unfollows.
     */
    private final boolean removeMode;

    public FollowingAdapter(Context context, List<Profile> items, boolean removeMode){
        this.context = context;
        this.profiles = items;
        sessionManager = new SessionManager(context);
        this.removeMode = removeMode;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final FollowingViewHolder holder, int position) {
        holder.nameView.setText(profiles.get(position).getUsername());
        holder.ratingBar.setRating(profiles.get(position).getRating());
        // Remove mode ignores the stored status and shows unfollow on every row.
        if(removeMode){
            holder.followButton.setText(context.getString(R.string.unfollow));
            holder.followButton.setVisibility(View.VISIBLE);
        }else {
            // The session user's own row hides the button.
            if (profiles.get(position).get_id().equals(sessionManager.getUserId())) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                if (profiles.get(position).getIsFollowingStatus() == StatusCodes.statusFollowing) {//Followed
                    holder.followButton.setVisibility(View.VISIBLE);
                    holder.followButton.setText(context.getString(R.string.unfollow));
                } else if (profiles.get(position).getIsFollowingStatus() == StatusCodes.statusNotFollowing) {//Follow
                    holder.followButton.setVisibility(View.VISIBLE);
                    holder.followButton.setText(R.string.follow_plus);
                } else if (profiles.get(position).getIsFollowingStatus() == StatusCodes.statusHidden) {
                    holder.followButton.setVisibility(View.GONE);
                }
                holder.followButton.setVisibility(View.VISIBLE);
            }
        }
        if(profiles.get(position).getProfilePic() != null && !profiles.get(position).getProfilePic().isEmpty()) {
            Glide.with(context)
                    .load(profiles.get(position).getProfilePic())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_profile_white_24dp)
                    .into(holder.profileImage);
        }
        // The lambda keeps this bind's position, which the reply handler later uses to update or
        // remove the list entry.
        holder.followButton.setOnClickListener(view -> onFollowClicked(holder, position, view));
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_follower, parent, false);
        return new FollowingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    /**
     * A distinct view type per position means a holder is only rebound for the row it was built
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;    // every position gets its own view type
    }

    /**
     * The button is hidden and the loader shown until a reply arrives. Remove mode always
     * unfollows; outside it, any status other than following sends a follow request.
     */
    private void onFollowClicked(FollowingViewHolder holder, int position, View v){
        holder.loader.setVisibility(View.VISIBLE);
        holder.followButton.setVisibility(View.INVISIBLE);
        if(removeMode || profiles.get(position).getIsFollowingStatus() == StatusCodes.statusFollowing){
            FollowRepository.getInstance(context.getApplicationContext()).unfollowUser(sessionManager.getUserId(), profiles.get(position).get_id(), response -> handleUnfollowResult(holder, position, response));
        }else {
            FollowRepository.getInstance(context.getApplicationContext()).followUser(sessionManager.getUserId(), profiles.get(position).get_id(), response -> handleFollowResult(holder, position, response));
        }
    }

    /**
     * The reply is either the literal "error" or a JSON body. "error" or a false success flag
     * shows a toast, a body without the flag changes nothing, and an unparsable body is only
     * printed.
     */
    private void handleUnfollowResult(FollowingViewHolder holder, int position, String result) {
        holder.loader.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.VISIBLE);
        if(result.equals("error")){
            Toast.makeText(context, "Failed to unfollow user", Toast.LENGTH_SHORT).show();
        }else {
            try {
                JSONObject resObj = new JSONObject(result);
                if (resObj.has("success")) {
                    if (resObj.getBoolean("success")) {
                        // In remove mode a successful unfollow deletes the entry at the captured
                        // position. For example, with rows A, B, C and B at position 1, B is
                        // removed and C moves up to position 1.
                        if(removeMode) {
                            profiles.remove(position);
                            notifyItemRemoved(position);
                        }else{
                            profiles.get(position).setIsFollowing(StatusCodes.statusNotFollowing);
                            notifyItemChanged(position);
                        }
                    } else {
                        Toast.makeText(context, "Failed to unfollow user", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleFollowResult(FollowingViewHolder holder, int position, String result) {
        holder.loader.setVisibility(View.GONE);
        // The button is left hidden after a follow attempt; only a successful reply, through the
        // rebind, shows it again labelled unfollow.
        holder.followButton.setVisibility(View.GONE);
        if(result.equals("error")){
            Toast.makeText(context, "Failed to follow user", Toast.LENGTH_SHORT).show();
        }else {
            try {
                JSONObject resObj = new JSONObject(result);
                if (resObj.has("success")) {
                    if (resObj.getBoolean("success")) {
                        profiles.get(position).setIsFollowing(StatusCodes.statusFollowing);
                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(context, "Failed to follow user", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class FollowingViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, followButton;
        RatingBar ratingBar;
        ProgressBar loader;
        ImageView profileImage;

        public FollowingViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvUsername);
            followButton = itemView.findViewById(R.id.follow);
            profileImage = itemView.findViewById(R.id.ivPic);
            ratingBar = itemView.findViewById(R.id.tvRate);
            loader = itemView.findViewById(R.id.loader);
            itemView.findViewById(R.id.profileLayout).setOnClickListener(view -> onLayoutClick(view));
            profileImage.setOnClickListener(view -> onImageClick(view));
        }

        /**
         * getAdapterPosition is read at click time, so the id comes from the profile currently
         * shown in this row.
         */
        private void openProfile(){
            Intent profileIntent = new Intent(context, ProfileActivity.class);
            profileIntent.putExtra("userId", profiles.get(getAdapterPosition()).get_id());
            context.startActivity(profileIntent);
        }

        private void onLayoutClick(View view){
            openProfile();
        }

        private void onImageClick(View view){
            openProfile();
        }

    }
}
