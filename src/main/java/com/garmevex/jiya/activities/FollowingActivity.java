/*
 * Shows the list of users followed by the user whose id arrives in the "id" extra. onCreate
 * prepares the views and loader, reads the target id, then asks the follow repository for the
 * following list. The request passes the session user's id alongside the target id.
 * onFollowingLoaded hides the loader, toasts on the literal "error" response, and otherwise parses
 * a successful "data" array into Profile objects. Those objects back a FollowingAdapter with a
 * vertical linear layout.
 */
package com.garmevex.jiya.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmevex.resources.R;
import com.garmevex.jiya.adapter.FollowingAdapter;
import com.garmevex.jiya.model.Profile;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowingActivity extends BaseActivity {
    String userId;
    SessionManager session;
    List<Profile> profiles = new ArrayList<>();
    FollowingAdapter adapter;
    TextView title;
    RecyclerView list;
    ConstraintLayout loadingLayout;

    private void onBackClicked(View view) {
        finish();
    }

    private void onFollowingLoaded(String response) {
        loadingLayout.setVisibility(View.GONE);
        // The repository signals failure with the plain string "error" rather than JSON.
        if (response.equals("error")) {
            Toast.makeText(this, "Error Loading Following list.", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = new JSONObject(response);
                // A response whose "success" is false or missing leaves the list as it was, with
                // the loader hidden.
                if (object.has("success") && object.getBoolean("success")) {
                    if (object.has("data")) {
                        Log.e("data", "yes");
                        JSONArray array = object.getJSONArray("data");
                        // The profiles field is reassigned to the parsed list, so an earlier list
                        // is dropped.
                        profiles = new Gson().fromJson(array.toString(),
                                new TypeToken<List<Profile>>() {
                                }.getType());
                        // The own following list is shown with the extra flag set
                        if (userId.equals(session.getUserId()))
                            adapter = new FollowingAdapter(this, profiles, true);
                        else adapter = new FollowingAdapter(this, profiles, false);
                        // The layout manager is set before the adapter, so the RecyclerView can
                        // lay out the new items.
                        list.setLayoutManager(new LinearLayoutManager(this));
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_list);
        findViewById(R.id.back).setOnClickListener(view -> onBackClicked(view));
        title = findViewById(R.id.tvTitle);
        list = findViewById(R.id.profileList);
        loadingLayout = findViewById(R.id.loading);
        AppUtils.setupLoader(loadingLayout, Color.TRANSPARENT, androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary),
                getString(R.string.following_download_loader));
        title.setText(R.string.following);
        loadingLayout.setVisibility(View.VISIBLE);
        session = new SessionManager(this);
        // userId is read before the request starts, because onFollowingLoaded compares it with the
        // session id. The "id" extra must therefore be present.
        userId = getIntent().getStringExtra("id");
        getFollowRepository().getFollowingList(session.getUserId(), userId, response -> onFollowingLoaded(response));
    }

}
