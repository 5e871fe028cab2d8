/*
 * Shows another user's profile and lets the viewer follow or unfollow them. onCreateView binds the
 * views, reads the "userId" and "notificationId" arguments, registers the fragment as listener on
 * both repositories and starts the profile request. The reply goes through handleProfileResponse,
 * which maps the "data" object into the shared user field with Gson; populateProfile then fills
 * the views, and for a private profile the viewer does not follow it hides the detail cards. Every
 * tap goes through onClick. The follow button picks follow or unfollow from its current text, and
 * the two reply handlers shift the displayed follower count by one.
 */
package com.garmevex.jiya.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.FollowersActivity;
import com.garmevex.jiya.activities.FollowingActivity;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.listener.ConnectionListener;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.network.PostRepository;
import com.garmevex.jiya.userprofile.ui.UserProfilePostsActivity;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.ProfileShareHelper;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.jiya.util.TimeUtils;
import com.garmevex.jiya.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives view clicks through onClick and network-state callbacks through ConnectionListener,
 * from the repositories it registers with.
 */
public class OthersProfileFragment extends Fragment implements View.OnClickListener, ConnectionListener {
    /**
     * userId is the profile being shown and notificationId is passed through to getProfile; both
     * come from the fragment arguments.
     */
    private String userId, notificationId;
    private TextView userName, joiningDate, location, birthdate, languages, followButton, followerCount, followingCount, bio,
            postCount, favTopics, postCountDetail, followerCountDetail, followingCountDetail;
    /**
     * Holds an empty User until a successful profile reply replaces it, so onClick and sharing
     * read an object that is not null before the reply arrives.
     */
    private User user = new User();
    private RelativeLayout followLayout;
    private ProgressBar followLoader;
    private ImageView shareButton;
    private FollowRepository followRepository;
    private PostRepository postRepository;
    /**
     * Call of the profile request; cancelPendingCall cancels it, and the "error" branch reads its
     * cancelled state.
     */
    private Call<ResponseBody> pendingCall;
    private SessionManager session;
    private FlexboxLayout topicChipGroup;
    private CircleImageView profilePic;
    private RatingBar ratingBar;
    private ConstraintLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_profile, container, false);

        bindViews(view);

        session = new SessionManager(getActivity());
        // getArguments() must return a Bundle here, or this line throws; a missing "userId" key
        // yields null, which later equals() calls on userId would fail on.
        userId = getArguments().getString("userId");
        notificationId = getArguments().getString("notificationId");

        // Both listeners are registered before loadProfile so that an offline callback during the
        // first request already reaches this fragment. onDestroy removes them again.
        postRepository = PostRepository.getInstance(getActivity().getApplicationContext());
        postRepository.setListener(this);
        followRepository = FollowRepository.getInstance(getActivity().getApplicationContext());
        followRepository.setListener(this);
        loadProfile();

        return view;
    }

    @Override
    public void onDestroy() {
        // Listeners are detached before super.onDestroy() so that no repository callback reaches this
        // fragment once it is torn down.
        followRepository.clearListener();
        postRepository.clearListener();
        super.onDestroy();
    }

    /**
     * Public so the host can stop the profile request; the null check covers a call made before
     * loadProfile has assigned pendingCall.
     */
    public void cancelPendingCall() {
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
    }

    /**
     * Shows the loader, which handleProfileResponse hides again on most reply paths.
     */
    private void loadProfile() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Arguments are the notification id, the viewer's own id from the session, and the id of
        // the profile to show.
        pendingCall = postRepository.getProfile(notificationId, session.getUserId(), userId, response -> {
            handleProfileResponse(response);
        });
    }

    @Override
    public void onOfflineRequest() {
        // runOnUiThread posts the toast to the main thread, because the callback may come from
        // another thread; it is skipped once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(this::showConnectionError);
        }
    }

    /**
     * Nothing happens when a response arrives; each request handles its own reply through its
     * lambda.
     */
    @Override
    public void onResponseReceived() {

    }

    private void handleProfileResponse(String response) {

        // "error" is the failure reply and is not JSON, so it is checked before parsing. The
        // loader is hidden only when pendingCall.isCanceled() is false.
        if (response.equals("error")) {
            if (!pendingCall.isCanceled()) {
                loadingLayout.setVisibility(View.GONE);
            }
        } else {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                // A JSON reply without a "success" key is ignored entirely, so the loader stays
                // visible.
                if (jsonResponse.has("success")) {
                    shareButton.setVisibility(View.VISIBLE);
                    // When the outer "success" is false, only the share button and hiding the
                    // loader below take effect, and no dialog appears.
                    if (jsonResponse.getBoolean("success")) {
                        JSONObject jsonObject = jsonResponse.getJSONObject("data");
                        // A "success" flag inside the data means the profile itself could not be served
                        if (jsonObject.has("success")) {
                            if (!jsonObject.getBoolean("success"))
                                showProfileErrorDialog();
                        } else {
                            // Gson fills User from the fields of the "data" object; fields it does
                            // not match stay at their defaults.
                            user = new com.google.gson.Gson().fromJson(jsonObject.toString(), User.class);
                            // When the shown profile is the viewer's own, the raw "data" JSON is
                            // also saved to the session.
                            if (userId.equals(session.getUserId())) {
                                try {
                                    session.saveUserProfile(jsonResponse.getJSONObject("data").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            populateProfile();
                        }
                    }
                    loadingLayout.setVisibility(View.GONE);

                    // Any reply with a "success" key can trigger the tooltip, even a failed one;
                    // markTooltipShown sets the session flag so it appears only until that
                    // callback runs.
                    if (!session.isProfileTooltipShown()) {
                        ArrayList<View> viewsToHighlight = new ArrayList<>();
                        viewsToHighlight.add(shareButton);
                        AppUtils.showTooltips(getActivity(), viewsToHighlight, getResources().getStringArray(R.array.profile_screen_tooltip), Gravity.BOTTOM, 2,
                                this::markTooltipShown);
                    }
                }
            } catch (JSONException e) {
                // Reached when the reply is not valid JSON or a "success" or "data" value has the
                // wrong type; the loader is hidden so the screen does not stay blocked.
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error retrieving Profile.", Toast.LENGTH_SHORT).show();
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    private void markTooltipShown() {
        session.setProfileTooltipShown(true);
    }

    private void bindViews(View rootView) {
        loadingLayout = rootView.findViewById(R.id.loading);
        // Sets up the loading overlay with a white colour, the primary colour and the
        // profile-download text before any request shows it.
        AppUtils.setupLoader(loadingLayout, Color.WHITE, androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary), getString(R.string.profile_download_loader));
        userName = rootView.findViewById(R.id.tvUserName);
        joiningDate = rootView.findViewById(R.id.tvJoiningDate);
        location = rootView.findViewById(R.id.tvLocation);
        birthdate = rootView.findViewById(R.id.tvBirthdate);
        languages = rootView.findViewById(R.id.tvLanguage);
        followButton = rootView.findViewById(R.id.tvFollowUser);
        followerCount = rootView.findViewById(R.id.tvFollowerCount);
        followingCount = rootView.findViewById(R.id.tvFollowingCount);
        bio = rootView.findViewById(R.id.tvBio);
        postCount = rootView.findViewById(R.id.tvPostCount);
        followLayout = rootView.findViewById(R.id.followLay);
        followLoader = rootView.findViewById(R.id.followLoader);
        favTopics = rootView.findViewById(R.id.tvFavTopics);
        postCountDetail = rootView.findViewById(R.id.stat_detail_1);
        followerCountDetail = rootView.findViewById(R.id.stat_detail_2);
        followingCountDetail = rootView.findViewById(R.id.stat_detail_3);
        profilePic = rootView.findViewById(R.id.ivProfilePic);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        topicChipGroup = rootView.findViewById(R.id.chipGroupTopics);
        shareButton = rootView.findViewById(R.id.ivShareJiyan);

        // Every one of these taps is routed through the single onClick switch on view id; the back
        // control uses its own method reference.
        profilePic.setOnClickListener(this);
        followButton.setOnClickListener(this);
        postCount.setOnClickListener(this);
        followingCount.setOnClickListener(this);
        followerCount.setOnClickListener(this);
        followerCountDetail.setOnClickListener(this);
        followingCountDetail.setOnClickListener(this);
        postCountDetail.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rootView.findViewById(R.id.back).setOnClickListener(this::navigateBack);
    }

    private void navigateBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Handles the unfollow reply only while the activity is alive. On any reply with "success" it
     * restores the button and hides the loader. If "success" is missing, the loader stays visible
     * and the button stays invisible.
     */
    private void handleUnfollowResponse(String response) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("success")) {
                boolean isSuccess = jsonObject.getBoolean("success");
                followLoader.setVisibility(View.GONE);
                followButton.setVisibility(View.VISIBLE);
                if (isSuccess) {
                    // The new count comes from the displayed text, not from user, so toggles add
                    // up on screen: "12" becomes 13 after a follow and 12 again after an unfollow,
                    // while user.getFollower_count() keeps the loaded value.
                    int userFollowers = Integer.parseInt(followerCount.getText().toString()) - 1;
                    followerCount.setText(String.valueOf(userFollowers));
                    followButton.setText(R.string.follow);
                    // Switches the icon and text back to the follow state, so the next tap on the
                    // button sends followUser.
                    followButton.setCompoundDrawablesWithIntrinsicBounds
                            (androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_account_follow), null, null, null);
                } else {
                    Toast.makeText(getActivity(), "Failed to unfollow user.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of handleUnfollowResponse: on success it adds one to the displayed follower count and
     * switches the button to the following text and icon.
     */
    private void handleFollowResponse(String response) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("success")) {
                boolean isSuccess = jsonObject.getBoolean("success");
                followLoader.setVisibility(View.GONE);
                followButton.setVisibility(View.VISIBLE);
                if (isSuccess) {
                    int userFollowers = Integer.parseInt(followerCount.getText().toString()) + 1;
                    followerCount.setText(String.valueOf(userFollowers));
                    followButton.setText(R.string.following);
                    followButton.setCompoundDrawablesWithIntrinsicBounds
                            (androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_account_following), null, null, null);
                } else {
                    Toast.makeText(getActivity(), "Failed to follow user.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showConnectionError() {
        Toast.makeText(getActivity(), "Check your internet connection.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivProfilePic:
                // The picture opens only if it has a non-empty URL and the viewer either follows
                // the user or does not follow and the privacy value differs from the
                // private_profile string resource.
                if (user != null && user.getProfilePic() != null && !user.getProfilePic().isEmpty()
                        && (user.getIsFollowingStatus() == StatusCodes.statusFollowing ||
                        (user.getIsFollowingStatus() == StatusCodes.statusNotFollowing && !getString(R.string.private_profile).equals(user.getPrivacyPolicy()))))
                    new ProfilePictureDialog(getActivity(), user.getProfilePic()).show();
                break;
            case R.id.tvFollowUser:
                // The button is hidden while the request runs so it cannot be tapped twice; the
                // reply handlers show it again.
                followLoader.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.INVISIBLE);
                // The follow state is read from the button text. Text equal to the "following"
                // string sends an unfollow; any other text, including the layout default, sends a
                // follow.
                if (followButton.getText().toString().contentEquals(getString(R.string.following))) {
                    followRepository.unfollowUser(session.getUserId(), user.get_id(), response -> {
                        handleUnfollowResponse(response);
                    });
                } else {
                    followRepository.followUser(session.getUserId(), user.get_id(), response -> {
                        handleFollowResponse(response);
                    });
                }
                break;
            case R.id.tvFollowerCount:
            case R.id.stat_detail_2:
                // Opens the followers list only when the displayed count parses as more than zero;
                // the shown profile's id goes in the "id" extra.
                if (Integer.parseInt(followerCount.getText().toString()) > 0) {
                    Intent followerIntent = new Intent(getActivity(), FollowersActivity.class);
                    followerIntent.putExtra("id", userId);
                    startActivity(followerIntent);
                }
                break;
            case R.id.stat_detail_3:
            case R.id.tvFollowingCount:
                // Same rule as the followers list: a displayed count of 0 opens nothing.
                if (Integer.parseInt(followingCount.getText().toString()) > 0) {
                    Intent followingIntent = new Intent(getActivity(), FollowingActivity.class);
                    followingIntent.putExtra("id", userId);
                    startActivity(followingIntent);
                }
                break;
            case R.id.stat_detail_1:
            case R.id.tvPostCount:
                // The post count comes from the loaded user rather than the view text; the null
                // check runs before parsing so an absent count opens nothing.
                if (user.getUserPostCount() != null && Integer.parseInt(user.getUserPostCount()) > 0) {
                    Intent postIntent = new Intent(getActivity(), UserProfilePostsActivity.class);
                    postIntent.putExtra("id", userId);
                    postIntent.putExtra("username", user.getUsername());
                    startActivity(postIntent);
                }
                break;
            case R.id.ivShareJiyan:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is built from the current user with the false flag and handed to
                // the system chooser as plain text.
                shareIntent.putExtra(Intent.EXTRA_TEXT, ProfileShareHelper.getShareText(user, false));
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Select the app"));
                break;
        }
    }

    private void populateProfile() {
        // Returns early when the fragment is detached, because every later step needs the activity
        // for resources or lookups.
        if (getActivity() == null) {
            return;
        }
        if (AppUtils.isContextValid(getActivity())) {
            Glide.with(getActivity())
                    .load(user.getProfilePic())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.ic_person_100dp)
                    .into(profilePic);
        }
        userName.setText(user.getUsername());
        // formatDate returns null for a date it cannot format, and the joined line is then hidden
        // instead of showing an empty value.
        String date = TimeUtils.formatDate(user.getProfileCreatedDate());
        if (date != null) {
            joiningDate.setText((String.format("%s: %s", getString(R.string.joined), date)));
        } else {
            joiningDate.setVisibility(View.GONE);
        }

        // The post count string is shown as is, whereas the follower and following counts are ints
        // turned into text.
        postCount.setText(user.getUserPostCount());
        followerCount.setText(String.valueOf(user.getFollower_count()));
        followingCount.setText(String.valueOf(user.getFollowing_count()));
        // A status that is neither statusFollowing nor statusNotFollowing leaves the button with its layout
        // text and icon.
        if (user.getIsFollowingStatus() == StatusCodes.statusFollowing) {
            followButton.setText(R.string.following);
            followButton.setCompoundDrawablesWithIntrinsicBounds
                    (androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_account_following), null, null, null);
        } else if (user.getIsFollowingStatus() == StatusCodes.statusNotFollowing) {
            followButton.setText(R.string.follow);
            followButton.setCompoundDrawablesWithIntrinsicBounds
                    (androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_account_follow), null, null, null);
        }

        // On the viewer's own profile this whole block is skipped, so the follow layout and the
        // detail cards keep their layout state.
        if (!userId.equals(session.getUserId())) {
            followLoader.setVisibility(View.GONE);
            followLayout.setVisibility(View.VISIBLE);

            // A null privacy value skips both branches, and none of the public details are filled.
            if (user.getPrivacyPolicy() != null) {
                // This compares against the literal "Private", while the picture check in onClick
                // uses the private_profile string resource.
                if (user.getPrivacyPolicy().contentEquals("Private")) {
                    // Private profiles stay hidden until the viewer follows them
                    if (user.getIsFollowingStatus() == StatusCodes.statusNotFollowing) {
                        // The cards are looked up through the activity's view tree rather than the
                        // fragment root.
                        getActivity().findViewById(R.id.cardPrivateProfile).setVisibility(View.VISIBLE);
                        getActivity().findViewById(R.id.cardPublicInfo).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.cardTopics).setVisibility(View.GONE);

                        // Disabled views do not fire click listeners, so taps on the counts cannot
                        // open the post, follower or following lists.
                        postCount.setEnabled(false);
                        postCountDetail.setEnabled(false);
                        followerCount.setEnabled(false);
                        followerCountDetail.setEnabled(false);
                        followingCount.setEnabled(false);
                        followingCountDetail.setEnabled(false);
                    } else if (user.getIsFollowingStatus() == StatusCodes.statusFollowing) {
                        showPublicDetails();
                    }
                } else {
                    showPublicDetails();
                }
            }
        }
    }

    /**
     * Colours the first label.length() + 1 characters of toSet, which is the label and its
     * trailing space, in the secondary text colour; for a label "Lives in" the span covers 0 to 9.
     * toSet must therefore start with the label and a space.
     */
    private void setLabelSpan(String toSet, String label, TextView targetView) {
        label += " ";
        // BufferType.SPANNABLE makes getText() return a Spannable, which the cast on the next line
        // relies on.
        targetView.setText(toSet, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) targetView.getText();
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorSecondaryText)), 0, label.length()
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Joins the preferred languages with ", " and no trailing separator: ["Hindi", "English"]
     * becomes "Hindi, English". An empty list leaves only the label and a space.
     */
    private void showLanguages() {
        StringBuilder userLanguages = new StringBuilder();
        for (int i = 0; i < user.getPrefferedLanguage().size(); i++) {
            if (i != user.getPrefferedLanguage().size() - 1){
                userLanguages.append(user.getPrefferedLanguage().get(i));
                userLanguages.append(", ");
            }else {
                userLanguages.append(user.getPrefferedLanguage().get(i));
            }
        }
        String toSet = getString(R.string.loves_to_read_in)+" "+userLanguages;
        setLabelSpan(toSet, getString(R.string.loves_to_read_in), languages);
    }

    /**
     * Adds one chip to the flexbox for each favourite topic, in list order, without removing chips
     * already there.
     */
    private void showFavTopics(){
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < user.getFavTopics().size(); i++) {
            titles.add(user.getFavTopics().get(i).getTopicName());
        }
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            // Each chip is inflated with the flexbox as parent for its layout params but not
            // attached; addView attaches it below.
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.layout_single_chip, topicChipGroup, false);
            chip.setGravity(4);
            chip.setText(title);
            chip.setTextSize(12f);
            // Topic chips are for display only and do not react to taps.
            chip.setClickable(false);
            topicChipGroup.addView(chip);
        }
    }

    /**
     * Fills the bio, birthday, location, languages and topic views; only populateProfile calls it,
     * and only for public profiles or private ones the viewer follows.
     */
    private void showPublicDetails() {
        // The bio is trimmed so leading or trailing whitespace does not shift the text.
        bio.setText(user.getShortBio().trim());
        String birthdayText = getString(R.string.celebrates_birthday_on)+" "+TimeUtils.formatBirthDate(user.getDateOfBirth());
        setLabelSpan(birthdayText, getString(R.string.celebrates_birthday_on), birthdate);

        String residence = getString(R.string.lives_in)+" "+user.getLocation();
        setLabelSpan(residence, getString(R.string.lives_in), location);

        showLanguages();
        showFavTopics();
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so OK is the only way out, and it
     * leaves the screen.
     */
    private void showProfileErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Profile Error !");
        builder.setCancelable(false);
        builder.setMessage("Sorry, we could not show this profile.\nEither this account is already deleted or there is some network error.");
        builder.setPositiveButton("OK", this::dismissErrorAndGoBack);
        builder.show();
    }

    /**
     * Pressing OK behaves like the back button on the host activity.
     */
    private void dismissErrorAndGoBack(DialogInterface dialogInterface, int which) {
        getActivity().onBackPressed();
    }
}
