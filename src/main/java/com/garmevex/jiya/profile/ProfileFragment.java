/*
 * Shows the signed-in user's profile, combining a profile from the server with statistics read
 * from the local database. When the view is created it wires up the views and click listeners and
 * registers itself as the connection listener on the shared PostRepository. It then starts a
 * background read of languages, post types and tags from the local database and requests the
 * profile for the session's user id. The server reply is parsed as JSON and either fills the
 * profile views or shows a blocking error dialog, while the local statistics fill counters, a
 * category list and topic chips.
 */
package com.garmevex.jiya.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.UpdateProfileActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.constants.PostTypes;
import com.garmevex.jiya.dashboard.view.ui.profile.CategoryAdapter;
import com.garmevex.jiya.data.expression.MyWritingCategory;
import com.garmevex.jiya.listener.ConnectionListener;
import com.garmevex.jiya.model.User;
import com.garmevex.jiya.network.PostRepository;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.ProfileShareHelper;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.jiya.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements View.OnClickListener,
        ConnectionListener {

    private SessionManager session;
    private PostRepository profileApi;
    private TextView nameView;
    private TextView emailView;
    private TextView updatedDateView;
    private TextView joinedDateView;
    private TextView postCountView;
    private TextView languageCountView;
    private TextView categoryCountView;
    private FlexboxLayout topicsLayout;
    private RecyclerView categoriesView;
    private ImageView editProfileButton;
    private CircleImageView profilePicView;
    private ConstraintLayout loadingView;
    /**
     * The pending profile request; its canceled state is also checked when an error reply arrives.
     */
    private Call<ResponseBody> profileCall;
    /**
     * Starts as an empty User, so the edit and share actions have an object to serialize even
     * before the profile loads; it is replaced once a profile is parsed.
     */
    private User user = new User();
    private DatabaseManager databaseManager;

    private void loadProfile() {
        loadingView.setVisibility(View.VISIBLE);
        // The session user id is passed twice, and the reply string goes to onProfileResponse. The
        // loader stays visible until that handler hides it.
        profileCall = profileApi.getProfile("",
                session.getUserId(), session.getUserId(),
                response -> onProfileResponse(response));
    }

    private void bindViews(View view) {
        loadingView = view.findViewById(R.id.loading);
        AppUtils.setupLoader(loadingView, Color.WHITE,
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                getString(R.string.profile_download_loader));
        emailView = view.findViewById(R.id.tvEmail);
        nameView = view.findViewById(R.id.tvName);
        joinedDateView = view.findViewById(R.id.tvJoiningDate);
        updatedDateView = view.findViewById(R.id.tvProfileUpdatedDate);
        postCountView = view.findViewById(R.id.tvExpressionCount);
        languageCountView = view.findViewById(R.id.tvLanguageCount);
        categoryCountView = view.findViewById(R.id.tvCategoryCount);
        categoriesView = view.findViewById(R.id.rvCategories);
        profilePicView = view.findViewById(R.id.ivProfilePic);
        editProfileButton = view.findViewById(R.id.ivEditProfile);
        profilePicView.setOnClickListener(this);
        editProfileButton.setOnClickListener(this);
        view.findViewById(R.id.ivShareJiyan).setOnClickListener(this);
        topicsLayout = view.findViewById(R.id.chipGroupTopics);
    }

    private void onProfileResponse(String res) {
        // The repository signals failure with the literal string "error". A canceled call means
        // the fragment was torn down through cancelLoading, so the loader is only hidden for a
        // call that is still live.
        if (res.equals("error")) {
            if (!profileCall.isCanceled()) {
                loadingView.setVisibility(View.GONE);
            }
        } else {
            try {
                JSONObject result = new JSONObject(res);
                // For example, {"success":true,"data":{"firstName":"A",...}} is parsed into a User
                // and shown, and {"success":true,"data":{"success":false}} opens the error dialog.
                // A data object whose own success is true changes nothing, and a top-level success
                // of false just hides the loader.
                if (result.has("success")) {
                    if (result.getBoolean("success")) {
                        JSONObject dataObject = result.getJSONObject("data");
                        if (dataObject.has("success")) {
                            boolean success = dataObject.getBoolean("success");
                            if (!success) showProfileError();
                        } else {
                            user = new com.google.gson.Gson().fromJson(dataObject.toString(), User.class);
                            populateProfile();
                        }
                    }
                    // Reached whenever the top-level success key exists, whatever its value.
                    loadingView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error retrieving Profile.", Toast.LENGTH_SHORT).show();
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    private void showStats(DatabaseManager databaseManager) {
        List<String> localLanguages = this.databaseManager.expressionDao().getLanguages();
        List<String> postTypes = this.databaseManager.expressionDao().getPostTypes();
        List<String> localTopics = this.databaseManager.expressionDao().getTags();
        // Read here, on the io thread; the views are set on the main thread.
        getActivity().runOnUiThread(() -> showStats(localLanguages, postTypes, localTopics));
    }

    private void showStats(List<String> localLanguages, List<String> postTypes, List<String> localTopics) {
        // Counts are of distinct values; for example, languages ["a","b","a"] give 2.
        HashSet<String> languageSet = new HashSet<>(localLanguages);
        languageCountView.setText(String.valueOf(languageSet.size()));
        HashSet<String> postSet = new HashSet<>(postTypes);
        categoryCountView.setText(String.valueOf(postSet.size()));
        ArrayList<MyWritingCategory> categories = new ArrayList<>();
        for (String postType : postSet) {
            // Each distinct post type gets a label made of its display name plus its count in the
            // full list. For example, types ["X","Y","X"] give "<label of X>(2)" and "<label of
            // Y>(1)". The order follows HashSet iteration, not insertion.
            String categoryLabel = PostTypes.typeLabels.get(postType) + "(" + Collections.frequency(postTypes, postType) + ")";
            categories.add(new MyWritingCategory(categoryLabel,
                    PostTypes.iconResources.get(postType)));
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), categories);
        categoriesView.setAdapter(categoryAdapter);
        List<String> topics = new ArrayList<>();
        if (localTopics != null) {
            for (String postTopics : localTopics) {
                // Each stored tag string holds comma-separated topics. These are merged into one
                // distinct list across all posts and then into a HashSet, so the chip order is not
                // stable.
                String[] topicsArray = postTopics.split(",");
                for (String topic : topicsArray) {
                    if (!topics.contains(topic)) topics.add(topic);
                }
            }
            HashSet<String> topicSet = new HashSet<>(topics);
            showTopicChips(topicSet);
        }
    }

    private void showNetworkError() {
        Toast.makeText(getActivity(), "Check your internet connection.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog can't be canceled, so OK is its only exit, and that exit leaves the screen
     * through the activity's back handling.
     */
    private void onErrorDismissed(DialogInterface dialogInterface, int which) {
        getActivity().onBackPressed();
    }

    private void populateProfile() {
        Context ctx = getActivity();
        // All view updates are skipped once the fragment is detached from its activity, and the
        // image load is further gated by AppUtils.isContextValid.
        if (ctx != null) {
            if (AppUtils.isContextValid(getActivity())) {
                com.bumptech.glide.Glide.with(getActivity())
                        .load(user.getProfilePic())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_person_100dp)
                        .into(profilePicView);
            }
            nameView.setText(String.format("%s %s",
                    user.getFirstName(),
                    user.getLastName()));

            String date = TimeUtils.formatDate(user.getProfileCreatedDate());
            // When TimeUtils.formatDate returns null, the line is hidden instead of showing an
            // empty date.
            if (date != null) joinedDateView.setText(String.format("%s: %s",
                    getString(R.string.joined), date));
            else joinedDateView.setVisibility(View.GONE);
            String updatedDate = TimeUtils.formatDate(user.getProfileUpdatedDate());
            if (updatedDate != null) {
                updatedDateView.setText(String.format("%s: %s",
                        getString(R.string.profile_updated),
                        updatedDate));
            } else updatedDateView.setVisibility(View.GONE);
            postCountView.setText(user.getUserPostCount());
            emailView.setText(user.getEmail());
        }
    }

    private void showTopicChips(HashSet<String> topicList) {
        // Runs on the main thread and appends one non-clickable chip per topic without removing
        // existing chips.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (String topic : topicList) {
                    Chip chip = (Chip) getLayoutInflater()
                            .inflate(R.layout.layout_single_chip, topicsLayout, false);
                    chip.setGravity(4);
                    chip.setText(topic);
                    chip.setTextSize(12.0f);
                    chip.setClickable(false);
                    topicsLayout.addView(chip);
                }
            }
        });
    }

    private void showProfileError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Profile Error !");
        builder.setCancelable(false);
        builder.setMessage("Sorry, we could not show this profile.\n" +
                "Either this account is already deleted or there is some network error.");
        builder.setPositiveButton("OK", (dialog, which) -> onErrorDismissed(dialog, which));
        builder.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        bindViews(view);
        // The repository listener is set before loadProfile issues the request, so connection
        // callbacks for that request reach this fragment.
        session = new SessionManager(getActivity());
        profileApi = PostRepository.getInstance(getActivity().getApplicationContext());
        profileApi.setListener(this);
        databaseManager = DatabaseManager.getInstance(getActivity().getApplicationContext());
        // The Single only carries the DatabaseManager onto an io thread, so the DAO reads in
        // showStats run off the main thread.
        io.reactivex.Single.just(databaseManager)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(dbm -> showStats(dbm));
        loadProfile();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels the profile request and clears the listener on the shared repository instance so
        // neither calls back into this destroyed fragment.
        cancelLoading();
        profileApi.clearListener();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when no request was started or the request is already canceled.
     */
    public void cancelLoading() {
        if (profileCall != null && !profileCall.isCanceled()) {
            profileCall.cancel();
        }
    }

    @Override
    public void onOfflineRequest() {
        // The toast is posted with runOnUiThread, so it shows on the main thread whichever thread
        // delivers the callback, and only while the activity is alive.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(() -> showNetworkError());
        }
    }

    @Override
    public void onResponseReceived() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivEditProfile) {
            Intent updateProfileIntent = new Intent(getActivity(), UpdateProfileActivity.class);
            // The current user, possibly still the empty placeholder, is passed to the edit screen
            // as Gson JSON under userData.
            if (user != null) updateProfileIntent.putExtra("userData", new com.google.gson.Gson().toJson(user));
            startActivity(updateProfileIntent);
        } else if (id == R.id.ivProfilePic) {
            // The picture dialog opens only when a non-empty picture URL is known.
            if (user != null && user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                new ProfilePictureDialog(getActivity(), user.getProfilePic()).show();
            }
        } else if (id == R.id.ivShareJiyan) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Shares plain text built from the user by ProfileShareHelper through the system
            // chooser.
            intent.putExtra(Intent.EXTRA_TEXT, ProfileShareHelper.getShareText(user, true));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Select the app"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
