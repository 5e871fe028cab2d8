package com.garmevex.jiya.userprofile.ui;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.resources.R;
import com.garmevex.jiya.activities.BaseActivity;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.SessionManager;

public class UserProfilePostsActivity extends BaseActivity {
    SessionManager postAdapter;
    private RecyclerView postList;

    String userId;
    String username;
    private ConstraintLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_posts);
        postAdapter = new SessionManager(this);
        // Each extra is null when the launching intent does not carry it.
        userId = getIntent().getStringExtra("id");
        username = getIntent().getStringExtra("username");

        // Must run before the next line, which uses loadingLayout, a field that initViews assigns.
        initViews();

        loadingLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Needs setContentView to have run first, since the lookups search that layout.
     */
    private void initViews() {

        postList = findViewById(R.id.rvPostList);

        loadingLayout = (ConstraintLayout) findViewById(R.id.loading);
        AppUtils.setupLoader(loadingLayout, -1, ContextCompat.getColor(this, R.color.colorPrimary), getString(R.string.posts_download_loader));


    }
}
