/*
 * Lists one category's posts in a two-column grid, with a strip of topic or type names above it
 * drawn from those posts. onCreate reads the type, topic, source screen and redirect from the
 * launching intent; only a "Profile" source with post data loads posts. reloadPosts queries the
 * database on an IO thread and hands back to the UI thread, which sets the grid adapter and
 * rebuilds the strip. A pick in the strip arrives in onResult: from Profile it filters the grid,
 * from elsewhere it is paired with the type or topic in a PairViewModel. An
 * "update_expression_list" local broadcast reloads the list, and back press sends that broadcast
 * with the redirect before finishing.
 */
package com.garmevex.jiya.explore.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.resources.R;
import com.garmevex.jiya.activities.BaseActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.constants.PostTypes;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.adapters.PostAdapter;
import com.garmevex.jiya.adapters.TopicAdapter;
import com.garmevex.jiya.viewmodel.PairViewModel;
import com.garmevex.jiya.listener.ResultListener;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.SessionManager;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Expression List Activity
 */
public class ExpressionListActivity extends BaseActivity implements ResultListener {

    private ConstraintLayout loadingLayout;
    private LinearLayout emptyStateLayout;
    private PostAdapter postAdapter;
    private TopicAdapter topicAdapter;
    private LinearLayout topicListLayout;
    private RecyclerView topicsRecyclerView, postsRecyclerView;
    /**
     * Both start null; after a load filteredPosts refers to the same list as allPosts until a
     * filter builds a new one.
     */
    private List<Post> allPosts, filteredPosts;

    private SessionManager sessionManager;
    private PairViewModel filterHelper;

    /**
     * Returned by isActive for the topic adapter.
     */
    private boolean selectionEnabled;

    private String postType = "", postTopic = "";

    private String sourceScreen = "", redirectTarget = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discover_topics);

        // Registered for the activity's whole life and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(updateReceiver, new IntentFilter("update_expression_list"));

        RelativeLayout top = findViewById(R.id.top);

        TextView heading = findViewById(R.id.tvHeading);
        ImageView back = findViewById(R.id.back);

        topicListLayout = findViewById(R.id.topicList);
        topicsRecyclerView = findViewById(R.id.rvTopics);
        postsRecyclerView = findViewById(R.id.rvPosts);

        back.setOnClickListener(this::onBackClick);

        emptyStateLayout = findViewById(R.id.layoutEmptyState);
        // Fills the empty-state text and image up front; updateTopics decides when it is visible.
        showEmptyState(
                ContextCompat.getDrawable(this, R.drawable.ic_no_post),
                getString(R.string.no_post_header),
                ""
        );

        loadingLayout = findViewById(R.id.loading);
        AppUtils.setupLoader(loadingLayout,
                Color.WHITE,
                ContextCompat.getColor(this, R.color.colorPrimary),
                getString(R.string.posts_download_loader)
        );

        sessionManager = new SessionManager(this);
        filterHelper = new PairViewModel();

        // Two columns per row for the post cards.
        GridLayoutManager manager = new GridLayoutManager(ExpressionListActivity.this, 2);
        postsRecyclerView.setLayoutManager(manager);

        Intent intent = getIntent();
        postType = intent.getStringExtra("postType");
        postTopic = intent.getStringExtra("postTopic");
        sourceScreen = intent.getStringExtra("sourceScreen");
        redirectTarget = intent.getStringExtra("redirect");

        // Other source screens get no posts loaded here; their picks only feed filterHelper.
        if (sourceScreen.equals("Profile")) {
            if (intent.getSerializableExtra("postData") == null) {
                // Without post data the screen stays without a loaded list or a heading.
                return;
            }
            AppUtils.applyCategoryHeader(this, top, postType);
            heading.setText(PostTypes.typeLabels.get(postType));

            reloadPosts();
        }
    }

    /**
     * To show the empty state message.
     *
     * @param img      - Image
     * @param msg      - Main Message
     * @param submsg   - Sub message
     */
    private void showEmptyState(Drawable img, String msg, String submsg) {
        // Looks the layout up again so the method does not depend on the field being set first.
        emptyStateLayout = findViewById(R.id.layoutEmptyState);

        ImageView emptyStateImage = emptyStateLayout.findViewById(R.id.ivEmptyStateImage);
        emptyStateImage.setImageDrawable(img);

        TextView tvEmptyStateMsg = emptyStateLayout.findViewById(R.id.tvEmptyStateMsg);
        tvEmptyStateMsg.setText(msg);

        TextView tvEmptySubMsg = emptyStateLayout.findViewById(R.id.tvEmptyStateSubMsg);
        tvEmptySubMsg.setText(submsg);
    }

    /**
     * When user clicks on back icon.
     *
     * @param v - Button view
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Show all the posts and update the topic list
     */
    private void bindPostAdapter() {
        // Starts unfiltered, with the grid showing every loaded post.
        filteredPosts = allPosts;
        postAdapter = new PostAdapter(this, filteredPosts);
        postsRecyclerView.setAdapter(postAdapter);
        updateTopics();

        // Hidden only after both adapters are in place, so the loader covers the whole rebuild.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * To load all the posts of the type from database
     */
    private void reloadPosts() {
        loadingLayout.setVisibility(View.VISIBLE);

        DatabaseManager database = DatabaseManager.getInstance(getApplicationContext());
        // subscribeOn moves the subscriber, and so the database query, onto an IO thread.
        Single.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(emitted -> fetchPosts(database, emitted));
    }

    private void fetchPosts(DatabaseManager database, DatabaseManager emitted) {
        allPosts = database.expressionDao().getPostsByCategory(postType);
        // Adapters and views may only be touched on the main thread, hence the hop back.
        runOnUiThread(this::bindPostAdapter);
    }

    /**
     * To update the topic list
     */
    public void updateTopics() {
        List<String> topics = new ArrayList<>();

        if (allPosts != null) {
            // When both type and topic are empty, neither branch adds anything and the strip stays
            // empty.
            if ((postTopic != null && !postTopic.isEmpty()) || postType.isEmpty()) {
                // topic set and type not set: list the post types
                if (!postTopic.isEmpty() && (postType == null || postType.isEmpty())) {
                    // Collects each distinct post type, in order of first appearance.
                    for (Post post : allPosts) {
                        if (!topics.contains(post.getPostType())) {
                            topics.add(post.getPostType());
                        }
                    }
                }
            } else {
                // type set and topic not set: list the topics
                for (Post post : allPosts) {
                    // Names are deduplicated in first-seen order: posts with topics [a, b] and [b,
                    // c] give [a, b, c].
                    for (String topicName : post.getTopics()) {
                        if (!topics.contains(topicName)) {
                            topics.add(topicName);
                        }
                    }
                }
            }
        }

        boolean noItems = (topics.size() == 0);
        // With no names, the strip is hidden and the empty state shown, even when posts were
        // loaded.
        topicListLayout.setVisibility(noItems ? View.GONE : View.VISIBLE);
        emptyStateLayout.setVisibility(noItems ? View.VISIBLE : View.GONE);

        // The activity is passed as the ResultListener, so a pick in the strip comes back to
        // onResult.
        topicAdapter = new TopicAdapter(this, topics, postType, this);
        topicsRecyclerView.setAdapter(topicAdapter);
    }

    @Override
    public void onResult(String result) {
        if (sourceScreen.equals("Profile")) {
            if (result == null || result.isEmpty()) {
                // empty result: show all posts
                filteredPosts = allPosts;
                postAdapter = new PostAdapter(this, filteredPosts);
                postsRecyclerView.setAdapter(postAdapter);
            } else {
                if (allPosts != null) {
                    filteredPosts = new ArrayList<>();

                    // Uses the same type/topic test as updateTopics, so the filter matches the
                    // kind of names the strip offered.
                    if ((postTopic != null && !postTopic.isEmpty()) || postType.isEmpty()) {
                        if (!postTopic.isEmpty() && (postType == null || postType.isEmpty())) {
                            // if post topic is selected and type not selected then filter by type
                            for (Post post : allPosts) {
                                if (post.getPostType().contentEquals(result)) {
                                    filteredPosts.add(post);
                                }
                            }
                        }
                    } else {
                        for (Post post : allPosts) {
                            for (String topicName : post.getTopics()) {
                                // A post is added once for each of its topic entries equal to the
                                // picked name.
                                if (topicName.contentEquals(result)) {
                                    filteredPosts.add(post);
                                }
                            }
                        }
                    }

                    postAdapter = new PostAdapter(this, filteredPosts);
                    postsRecyclerView.setAdapter(postAdapter);
                }
            }
        } else {
            // With a type only, the pair is (type, pick); with a topic only it is (pick, topic);
            // with both or neither nothing is set.
            if ((postTopic == null || postTopic.isEmpty()) && (postType != null && !postType.isEmpty())) {
                // type set and topic not set: pair the type with the result
                filterHelper.setPair(postType, result);
            } else if ((postTopic != null && !postTopic.isEmpty()) && (postType == null || postType.isEmpty())) {
                // topic set and type not set: pair the result with the topic
                filterHelper.setPair(result, postTopic);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Tells listeners of this action to reload, passing along the redirect the activity was
        // opened with.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("update_expression_list")
                .putExtra("redirect", redirectTarget));
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate before the activity is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return selectionEnabled;
    }

    /**
     * Receiver to reload the posts when the expression list is updated.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("redirect");
            // Only the action this receiver was registered for triggers a reload, which shows the
            // loader and queries again.
            if (action != null && action.equals("update_expression_list")) {
                reloadPosts();
            }
        }
    };
}
