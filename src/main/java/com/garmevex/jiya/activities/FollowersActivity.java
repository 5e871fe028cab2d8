/*
 * Shows the follower list of the user whose id arrives in the "id" extra. onCreate builds the
 * views, shows the loader and asks the follow repository for followers, sending the session user's
 * id along with the target id. The callback onFollowersLoaded always hides the loader first. It
 * then toasts on the literal "error" response, or parses the JSON into Profile objects that back a
 * new FollowerAdapter. Any other JSON leaves the list unset, and a JSONException is only printed.
 */
package com.garmevex.jiya.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmevex.resources.R;
import com.garmevex.jiya.adapter.FollowerAdapter;
import com.garmevex.jiya.model.Profile;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowersActivity extends BaseActivity {
    String userId;
    SessionManager session;
    List<Profile> profiles = new ArrayList<>();
    FollowerAdapter adapter;
    TextView title;
    RecyclerView list;
    ConstraintLayout loadingLayout;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * response must not be null, because equals is called on it directly.
     */
    private void onFollowersLoaded(String response) {
        loadingLayout.setVisibility(View.GONE);
        if (response.equals("error")) {
            Toast.makeText(this, "Error Loading Followers list.", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = new JSONObject(response);
                // Checking has() before getBoolean() avoids a JSONException when the key is
                // absent. For example, {"success":false} hides the loader and shows nothing.
                if (object.has("success") && object.getBoolean("success")) {
                    if (object.has("data")) {
                        JSONArray array = object.getJSONArray("data");
                        // The TypeToken keeps the generic element type, so each array entry
                        // becomes a Profile. The field is replaced, not appended to.
                        profiles = new Gson().fromJson(array.toString(),
                                new TypeToken<List<Profile>>() {
                                }.getType());
                        adapter = new FollowerAdapter(this, profiles);
                        list.setAdapter(adapter);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs the BaseActivity setup, so getFollowRepository() is not null by the
        // time the request below is made.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_list);
        findViewById(R.id.back).setOnClickListener(view -> onBackClicked(view));
        title = findViewById(R.id.tvTitle);
        list = findViewById(R.id.profileList);
        loadingLayout = findViewById(R.id.loading);
        AppUtils.setupLoader(loadingLayout, Color.TRANSPARENT, androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary),
                getString(R.string.follower_download_loader));
        title.setText(R.string.followers);
        userId = getIntent().getStringExtra("id");
        loadingLayout.setVisibility(View.VISIBLE);
        session = new SessionManager(this);
        getFollowRepository().getFollowers(session.getUserId(), userId, response ->
                onFollowersLoaded(response));
    }
}
