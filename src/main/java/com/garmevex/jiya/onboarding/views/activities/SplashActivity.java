/*
 * Shows a full-screen splash with the app version, fills caches while online, then after one
 * second opens the dashboard or the login screen. With a network, onCreate starts three separate
 * refreshes: template data when the stored list is empty, and topics and writing quotes when their
 * database tables are empty. The table checks run on the RxJava io scheduler. Replies are parsed
 * from JSON into SessionManager, and topics and quotes also into the database. A notification
 * intent arriving in onNewIntent can open a post or profile first; it finishes the splash, so the
 * delayed navigation then does nothing.
 */
package com.garmevex.jiya.onboarding.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.garmevex.jiya.activities.DetailedPostActivity;
import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.constants.Constants;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.databinding.SplashBinding;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.network.PostRepository;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.NetworkUtils;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.jiya.login.LoginActivity;
import com.garmevex.jiya.model.Topic;
import com.garmevex.jiya.model.WritingQuotes;
import com.garmevex.jiya.services.BackgroundTaskService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SplashActivity extends AppCompatActivity {
    /**
     * Session store for login state, user id, template list and daily quote, also written by the
     * response handlers; it is created in onCreate, so every method that uses it needs onCreate to
     * have run.
     */
    private SessionManager preferences;
    private boolean isDone = false;

    private String lastPostId = "", lastUserId = "";

    /**
     * Handler() with no argument binds to the calling thread's looper; since onCreate calls this,
     * openNextScreen runs on the main thread 1000 ms later.
     */
    private void scheduleNavigation() {
        new Handler().postDelayed(this::openNextScreen, 1000);
    }


    /**
     * One-off job that runs BackgroundTaskService as soon as any network is available, with linear
     * retry back-off. Lifetime FOREVER keeps it across reboots, and replaceCurrent with the tag
     * "updatequotes" replaces a pending job built by buildQuoteWindowJob.
     */
    public static Job buildQuoteUpdateJob(FirebaseJobDispatcher dispatcher){
        return dispatcher.newJobBuilder()
                .setLifetime(Lifetime.FOREVER)
                .setService(BackgroundTaskService.class)
                .setTag("updatequotes")
                .setReplaceCurrent(true)
                .setTrigger(Trigger.NOW)
                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build();
    }


    /**
     * The request is made only when the stored list is empty, so an existing list is never
     * refreshed here.
     */
    private void fetchMissingData() {
        if (preferences.getDataList().isEmpty()) {
            PostRepository.getInstance(this).getTemplates(this::handleDataResponse);
        }
    }

    // Checks the topic table off the main thread
    private void ensureTopicsCached(DatabaseManager databaseManager) {
        // Single.just only carries the manager; subscribeOn moves fetchTopicsIfEmpty and its DAO
        // query onto an io thread.
        Single.just(databaseManager)
                .subscribeOn(Schedulers.io())
                .subscribe(this::fetchTopicsIfEmpty);
    }

    // Checks the writing quotes table off the main thread
    private void ensureQuotesCached(DatabaseManager databaseManager) {
        Single.just(databaseManager)
                .subscribeOn(Schedulers.io())
                .subscribe(this::fetchQuotesIfEmpty);
    }

    private void openNextScreen() {
        // A notification that already opened a post or profile has finished the splash.
        if (isFinishing()) return;
        // Logged-in users go to the dashboard with their user id as extra "id", everyone else to
        // login; both branches finish the splash so Back does not return to it.
        if (preferences.isLoggedIn()) {
            // No daily quote stored yet means an immediate one-off fetch; otherwise the recurring
            // refresh is scheduled. Both jobs use the tag "updatequotes" with replaceCurrent, so
            // the newer replaces the other.
            if (preferences.getDailyQuote() == null) {
                scheduleQuoteUpdates(this);
            }else{
                FirebaseJobDispatcher jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
                jobDispatcher.mustSchedule(buildQuoteWindowJob(jobDispatcher));
            }

            Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
            intent.putExtra("id", preferences.getUserId());
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Expects a non-null reply string, with "error" marking failure. For
     * {"data":["a.png","b.png"]} the stored list becomes [a.png, b.png]; a reply without "data" or
     * with malformed JSON leaves the stored list as it was.
     */
    private void handleDataResponse(String response) {
        if (response.compareTo("error") != 0) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("data")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("data");
                    List<String> imageUrls = new ArrayList<>(jsonarray.length());
                    for (int i = 0; i < jsonarray.length(); i++) {
                        String imageUrl = jsonarray.getString(i);
                        imageUrls.add(imageUrl);
                    }
                    preferences.setDataList(imageUrls);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }

    private void handleTopicsResponse(DatabaseManager databaseManager, String response) {
        if (response.compareTo("error") != 0) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("topics")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("topics");
                    List<Topic> topics = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<Topic>>() {
                    }.getType());
                    // Case is ignored, so names "beta", "Alpha", "gamma" end up ordered Alpha,
                    // beta, gamma.
                    Collections.sort(topics, (topic1, topic2) -> topic1.getTopicName().compareToIgnoreCase(topic2.getTopicName()));
                    // Stores the topics off the main thread
                    Single.just(databaseManager)
                            .subscribeOn(Schedulers.io())
                            .subscribe(manager -> manager.topicDao().insertAllTopics(topics));
                    // Runs without waiting for the io insert, so the session store can hold the
                    // topics before the table does.
                    preferences.setTopics(topics);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }

    private void requestTopics(DatabaseManager databaseManager) {
        FollowRepository.getInstance(getApplicationContext()).getAllTopics(response -> handleTopicsResponse(databaseManager, response));
    }

    /**
     * Runs on an io thread through ensureTopicsCached; a null or empty name list counts as an
     * empty table, and the request is posted back to the main thread.
     */
    private void fetchTopicsIfEmpty(DatabaseManager databaseManager) {
        List<String> topics = databaseManager.topicDao().getTopicNames();
        if (topics == null || topics.size() == 0) {
            runOnUiThread(() -> requestTopics(databaseManager));
        }
    }

    /**
     * Same flow as handleTopicsResponse, but reads the "message" array as writing quotes and keeps
     * the server's order.
     */
    private void handleQuotesResponse(DatabaseManager databaseManager, String response) {
        if (response.compareTo("error") != 0) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("message")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("message");
                    List<WritingQuotes> allQuotes = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<WritingQuotes>>() {
                    }.getType());
                    // Stores the quotes off the main thread
                    Single.just(databaseManager)
                            .subscribeOn(Schedulers.io())
                            .subscribe(manager -> manager.writingQuotesDao().insertAllWritingQuotes(allQuotes));
                    preferences.setWritingQuotes(allQuotes);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }

    private void fetchQuotesIfEmpty(DatabaseManager databaseManager) {
        List<WritingQuotes> quotes = databaseManager.writingQuotesDao().getWritingQuotes();
        if (quotes == null || quotes.size() == 0) {
            // Unlike fetchTopicsIfEmpty, the request is issued straight from the io thread.
            PostRepository.getInstance(this).getWritingTips(response -> handleQuotesResponse(databaseManager, response));
        }
    }

    /**
     * Recurring job the dispatcher may run once in each 400-to-500-second window. No lifetime or
     * network constraint is set, so the library defaults apply; it shares its tag with
     * buildQuoteUpdateJob.
     */
    public static Job buildQuoteWindowJob(FirebaseJobDispatcher dispatcher){
        return dispatcher.newJobBuilder()
                .setReplaceCurrent(true)
                .setService(BackgroundTaskService.class)
                .setRecurring(true)
                .setTag("updatequotes")
                .setTrigger(Trigger.executionWindow(400, 500))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this and the fullscreen flag
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        SplashBinding binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new SessionManager(this);
        DatabaseManager databaseManager = DatabaseManager.getInstance(getApplicationContext());

        // Any exception during setup is caught and navigation is still scheduled, so a setup
        // failure still leads on to the next screen.
        try {
            String appVersion = AppUtils.getAppVersion(this);
            binding.versionText.setText(String.format("Version: %s", appVersion));
            AppUtils.initialize(SplashActivity.this);
            // Offline, no cache is filled and only a toast is shown; navigation proceeds either
            // way.
            if (NetworkUtils.isNetworkAvailable(this)) {
                fetchMissingData();
                ensureTopicsCached(databaseManager);
                ensureQuotesCached(databaseManager);
            }else{
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
            }
            scheduleNavigation();
        } catch (Exception e) {
            scheduleNavigation();
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the getIntent calls below read the new extras. "post" and
        // "comment" open the post in "goToPostId", "following" the profile in "goToUserId"; any
        // other or missing type leaves the pending navigation in place.
        setIntent(intent);
        if (getIntent() != null) {

            String notificationType = getIntent().getStringExtra("notificationType");
            Log.d(Constants.APP_NAME, "notificationType - " + notificationType);
            if (notificationType != null) {
                if (notificationType.equals("post") || notificationType.equals("comment")) {
                    openPostDetail(getIntent().getStringExtra("goToPostId"));
                } else if (notificationType.equals("following")) {
                    openUserProfile(getIntent().getStringExtra("goToUserId"));
                }
            }
        }
    }

    /**
     * The id, possibly null, is passed on as "postId"; finishing makes openNextScreen return early
     * when its delay ends.
     */
    public void openPostDetail(String postId) {
        Intent intent = new Intent(this, DetailedPostActivity.class);
        intent.putExtra("postId", postId);
        startActivity(intent);
        finish();
    }

    public void openUserProfile(String userId) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
        finish();
    }

    /**
     * mustSchedule throws rather than returning an error code if the dispatcher cannot schedule
     * the job.
     */
    public void scheduleQuoteUpdates(Context context){
        Log.e("dispatcher", "running");
        // Schedule background task
        FirebaseJobDispatcher jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        jobDispatcher.mustSchedule(buildQuoteUpdateJob(jobDispatcher));
    }


}
