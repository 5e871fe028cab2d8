/*
 * Lists user profiles with name, rating, picture and a follow or unfollow button whose label comes
 * from each profile's following status. A button tap swaps the button for a progress loader and
 * asks FollowRepository to follow or unfollow on behalf of the session user. The reply string is
 * then parsed; on success the profile's status is updated in the list and the row is rebound so
 * the button shows the new label. Tapping the picture or the row layout opens that user's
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

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.FollowerViewHolder> {

    private final List<Profile> profiles;
    private final Context context;
    /**
     * Supplies the session user's id, sent as the acting user in every follow and unfollow
     * request.
     */
    private final SessionManager sessionManager;

    public FollowerAdapter(Context context, List<Profile> items) {
        this.context = context;
        this.profiles = items;
        sessionManager = new SessionManager(context);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final FollowerViewHolder holder, final int position) {
        holder.nameView.setText(profiles.get(position).getUsername());
        holder.ratingBar.setRating(profiles.get(position).getRating());
        // Each bind starts with the loader hidden; it appears only while a follow or unfollow
        // request is running.
        holder.loader.setVisibility(View.GONE);
        // Status selects the button: following shows unfollow, not following shows follow_plus,
        // and hidden removes the button. Any other value leaves the button as it was.
        if (profiles.get(position).getIsFollowingStatus() == StatusCodes.statusFollowing) {//Followed
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setText(R.string.unfollow);
        } else if (profiles.get(position).getIsFollowingStatus() == StatusCodes.statusNotFollowing) {//Follow
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setText(R.string.follow_plus);
        } else if (profiles.get(position).getIsFollowingStatus() == StatusCodes.statusHidden) {
            holder.followButton.setVisibility(View.GONE);
        }
        // With no picture URL no load is started.
        if (profiles.get(position).getProfilePic() != null && !profiles.get(position).getProfilePic().isEmpty()) {
            Glide.with(context)
                    .load(profiles.get(position).getProfilePic())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_profile_white_24dp)
                    .into(holder.profileImage);
        }
        // The click handler captures this bind's position, so the later reply updates the profile
        // at that index.
        holder.followButton.setOnClickListener(view -> onFollowClicked(holder, position, view));
    }

    /**
     * Hides the button while the request runs so it cannot be tapped again. The current status
     * picks the call, and any status other than following sends a follow request.
     */
    private void onFollowClicked(FollowerViewHolder holder, int position, View v) {
        holder.loader.setVisibility(View.VISIBLE);
        holder.followButton.setVisibility(View.INVISIBLE);
        if (profiles.get(position).getIsFollowingStatus() == StatusCodes.statusFollowing) {
            FollowRepository.getInstance(context.getApplicationContext()).unfollowUser(sessionManager.getUserId(), profiles.get(position).get_id(), response -> handleUnfollowResult(holder, position, response));
        } else {
            FollowRepository.getInstance(context.getApplicationContext()).followUser(sessionManager.getUserId(), profiles.get(position).get_id(), response -> handleFollowResult(holder, position, response));
        }
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_follower, parent, false);
        return new FollowerViewHolder(view);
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
     * The reply is either the literal "error" or a JSON body. Only a true "success" flag changes
     * state; a false one shows a toast, a body without the flag changes nothing, and an unparsable
     * body is only printed.
     */
    private void handleFollowResult(FollowerViewHolder holder, int position, String result) {
        holder.loader.setVisibility(View.GONE);
        // The button stays hidden after a follow attempt; on success, the notifyItemChanged rebind
        // brings it back labelled unfollow.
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

    private void handleUnfollowResult(FollowerViewHolder holder, int position, String result) {
        holder.loader.setVisibility(View.GONE);
        // Unlike the follow path, the button is shown again straight away, keeping its previous
        // label until a successful reply rebinds the row.
        holder.followButton.setVisibility(View.VISIBLE);
        if(result.equals("error")){
            Toast.makeText(context, "Failed to unfollow user", Toast.LENGTH_SHORT).show();
        }else {

            try {
                JSONObject resObj = new JSONObject(result);
                if (resObj.has("success")) {
                    if (resObj.getBoolean("success")) {
                        profiles.get(position).setIsFollowing(StatusCodes.statusNotFollowing);
                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(context, "Failed to unfollow user", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    class FollowerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, followButton;
        ImageView profileImage;
        RatingBar ratingBar;
        ProgressBar loader;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvUsername);
            followButton = itemView.findViewById(R.id.follow);
            profileImage = itemView.findViewById(R.id.ivPic);
            ratingBar = itemView.findViewById(R.id.tvRate);
            loader = itemView.findViewById(R.id.loader);
            profileImage.setOnClickListener(view -> onImageClick(view));
            itemView.findViewById(R.id.profileLayout).setOnClickListener(view -> onLayoutClick(view));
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

        private void onImageClick(View view){
            openProfile();
        }

        private void onLayoutClick(View view){
            openProfile();
        }


    }
}
