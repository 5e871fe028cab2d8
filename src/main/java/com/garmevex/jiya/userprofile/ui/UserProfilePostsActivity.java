/*
 * Shows the posts of one profile. onCreate reads the profile id and username from the intent,
 * shows the loader and asks the repository for that profile. onProfileLoaded then requests every
 * post id the profile lists. Each onPostLoaded stores its post at the profile's position and
 * counts down pendingPosts. The adapter is set only when the count reaches zero, so the list
 * appears all at once. The posts array and the counter are shared by every post callback and are
 * replaced by each profile reply.
 */
package com.garmevex.jiya.userprofile.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.BaseActivity;
import com.garmevex.jiya.adapters.PostAdapter;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class UserProfilePostsActivity extends BaseActivity {
    SessionManager sessionManager;
    private RecyclerView postList;

    String userId;
    String username;
    private ConstraintLayout loadingLayout;
    /**
     * Filled by index, so replies that arrive out of order still land in the profile's order. A
     * slot stays null until its post arrives.
     */
    private Post[] posts;
    /**
     * Number of posts still awaited; the list is shown when it reaches 0.
     */
    private int pendingPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_posts);
        sessionManager = new SessionManager(this);
        userId = getIntent().getStringExtra("id");
        username = getIntent().getStringExtra("username");

        initViews();

        loadingLayout.setVisibility(View.VISIBLE);
        // The session's user id is sent along with the id of the profile being viewed.
        getPostRepository().getProfile("", sessionManager.getUserId(), userId, response -> onProfileLoaded(response));
    }

    /**
     * Each of the profile's "posts" ids is fetched with getPostById. A reply without them
     * ("error", {"success":false}, an unknown profile's {"data":{"success":false}}) ends the loader.
     */
    private void onProfileLoaded(String response) {
        try {
            JSONArray ids = new JSONObject(response).getJSONObject("data").getJSONArray("posts");
            posts = new Post[ids.length()];
            pendingPosts = ids.length();
            // An empty posts array starts no callbacks that could end the loader, so it is hidden
            // here.
            if (pendingPosts == 0) loadingLayout.setVisibility(View.GONE);
            for (int i = 0; i < ids.length(); i++) {
                // Copied into an effectively final local so each callback keeps its own slot.
                int index = i;
                getPostRepository().getPostById("", sessionManager.getUserId(), ids.getString(i),
                        postResponse -> onPostLoaded(index, postResponse));
            }
        } catch (JSONException e) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The list is shown, in the profile's order, once every post has arrived. A reply without
     * "data" ("error", {"success":false}) ends the loader.
     */
    private void onPostLoaded(int index, String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            posts[index] = new Gson().fromJson(data.toString(), Post.class);
            // Pre-decrement: with 3 ids, the third reply to arrive takes the count from 1 to 0 and
            // sets the adapter.
            if (--pendingPosts == 0) {
                postList.setAdapter(new PostAdapter(this, Arrays.asList(posts)));
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            loadingLayout.setVisibility(View.GONE);
        }
    }


    private void initViews() {

        postList = findViewById(R.id.rvPostList);

        loadingLayout = findViewById(R.id.loading);
        // Sets up the loader with white, the primary color and the download text before onCreate
        // makes it visible.
        AppUtils.setupLoader(loadingLayout, Color.WHITE, ContextCompat.getColor(this, R.color.colorPrimary), getString(R.string.posts_download_loader));


    }
}
