/*
 * Base activity that connects each screen to the shared post and follow repositories. onCreate
 * gets both singletons from the application context and registers this activity as their
 * connection listener. onDestroy clears both listeners before the superclass teardown runs.
 * Subclasses must call super.onCreate before using the getters, or the repositories are still
 * null.
 */
package com.garmevex.jiya.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garmevex.resources.R;
import com.garmevex.jiya.listener.ConnectionListener;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.network.PostRepository;

public class BaseActivity extends AppCompatActivity implements ConnectionListener {

    private PostRepository postRepository;
    private FollowRepository followRepository;

    private void showConnectionError() {
        Toast.makeText(this, "Check your internet connection.", Toast.LENGTH_SHORT).show();
    }

    public FollowRepository getFollowRepository() {
        return followRepository;
    }

    public PostRepository getPostRepository() {
        return postRepository;
    }

    @Override
    public void onResponseReceived() {

    }

    @Override
    public void onOfflineRequest() {
        // runOnUiThread lets the toast be shown whichever thread the repository reports from.
        runOnUiThread(this::showConnectionError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setContentView again replace this layout.
        setContentView(R.layout.activity_base);
        postRepository = PostRepository.getInstance(getApplicationContext());
        postRepository.setListener(this);
        followRepository = FollowRepository.getInstance(getApplicationContext());
        followRepository.setListener(this);
    }

    @Override
    public void onDestroy() {
        followRepository.clearListener();
        postRepository.clearListener();
        super.onDestroy();
    }

}
