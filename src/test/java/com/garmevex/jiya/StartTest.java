/*
 * Robolectric tests drive SplashActivity through its start-up paths: no stored session, a
 * signed-in session with or without a daily quote, notification extras, no network, data already
 * stored, and a local server that sends bad replies. Each test builds the activity and, where
 * navigation is checked, advances the main looper by a second. It then checks the next started
 * intent, the SessionManager lists, the Room tables reached through DatabaseManager, and the
 * JobScheduler or the started service. The serve helper points both service URLs at one throwaway
 * server and clears the repository singletons, so the next activity built uses that address.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.garmevex.jiya.activities.DetailedPostActivity;
import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.login.LoginActivity;
import com.garmevex.jiya.model.DailyQuote;
import com.garmevex.jiya.model.Topic;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.network.NetworkClient;
import com.garmevex.jiya.network.PostRepository;
import com.garmevex.jiya.onboarding.views.activities.SplashActivity;
import com.garmevex.jiya.services.BackgroundTaskService;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.resources.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class StartTest extends AppTest {
    @Test
    public void withoutSessionOpensLogin() {
        // setup() runs create, start and resume, so the fetches are already under way and the
        // version label is bound when the view is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        SessionManager session = new SessionManager(context());
        // The fetches finish on other threads, so this polls until all three lists are filled;
        // asserting straight after setup would race them.
        waitFor(() -> !session.getDataList().isEmpty() && !session.getTopics().isEmpty() && !session.getQuotes().isEmpty());
        assertEquals(3, session.getDataList().size());
        // The expected order is case-insensitive: plain String order would put "art" last, because
        // lowercase letters sort after uppercase ones.
        List<String> sorted = Arrays.asList("art", "Friendship", "Life", "Love", "Nature", "Travel");
        assertEquals(sorted, session.getTopics().stream().map(Topic::getTopicName).collect(Collectors.toList()));
        assertEquals(3, session.getQuotes().size());
        DatabaseManager db = DatabaseManager.getInstance(context());
        // The tables are polled separately because they can fill after the session lists; the
        // counts 6 and 3 match the session lists checked above.
        waitFor(() -> offMain(() -> db.topicDao().getTopicNames().size() == 6 && db.writingQuotesDao().getWritingQuotes().size() == 3));
        assertEquals(sorted, offMain(() -> db.topicDao().getTopicNames()));
        // Advances the paused main looper's clock by one second, so work posted with a delay of up
        // to a second runs before the next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No session was stored, so the splash must route to LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void withSessionOpensDashboard() {
        signIn("asha@example.com");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dashboard intent must carry the signed-in id under the "id" extra.
        Intent next = started(splash);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("asha@example.com", next.getStringExtra("id"));
        // No daily quote yet: the quote job runs at once, through the job dispatcher.
        assertEquals(BackgroundTaskService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The quote job was started as a service straight away, so no job is left pending; compare
        // the daily-quote test, where the reverse holds.
        assertTrue(scheduler().getAllPendingJobs().isEmpty());
    }

    @Test
    public void withDailyQuoteSchedulesRecurringQuoteJob() {
        // Storing a one-item daily quote list switches the splash from running the quote job now
        // to scheduling it for later.
        signIn("asha@example.com").setDailyQuote(new ArrayList<>(Collections.singletonList(new DailyQuote())));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DashboardActivity.class.getName(), started(splash).getComponent().getClassName());
        // Pending jobs are looked up by id, and the test expects the hash code of "updatequotes"
        // as that id, so the string must stay the same on both sides.
        JobInfo job = scheduler().getPendingJob("updatequotes".hashCode());
        // 400000 ms minimum latency and a 500000 ms deadline put the run between about 6.7 and 8.3
        // minutes after scheduling.
        assertEquals(400000, job.getMinLatencyMillis());
        assertEquals(500000, job.getMaxExecutionDelayMillis());
        // Nothing was started as a service on this path; the job only waits in the scheduler.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void notificationLinkOpensPostOrProfile() {
        // Each row holds the notification type, the extra the splash reads, its value, the
        // expected target activity and the extra the target receives the value under; "post" and
        // "comment" both lead to DetailedPostActivity.
        String[][] cases = {{"post", "goToPostId", "p101", DetailedPostActivity.class.getName(), "postId"},
                {"comment", "goToPostId", "p201", DetailedPostActivity.class.getName(), "postId"},
                {"following", "goToUserId", "ravi@example.com", ProfileActivity.class.getName(), "userId"}};
        for (String[] c : cases) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // newIntent delivers the notification extras to a splash that is already running, not
            // at creation.
            splash.newIntent(new Intent(context(), SplashActivity.class).putExtra("notificationType", c[0]).putExtra(c[1], c[2]));
            Intent next = started(splash.get());
            assertEquals(c[3], next.getComponent().getClassName());
            assertEquals(c[2], next.getStringExtra(c[4]));
            // The splash must finish itself after forwarding, so back does not return to it.
            assertTrue(splash.get().isFinishing());
        }
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.newIntent(new Intent(context(), SplashActivity.class).putExtra("notificationType", "other"));
        // An unknown notification type starts nothing.
        assertNull(started(splash.get()));
    }

    @Test
    public void offlineShowsToastFetchesNothingAndStillMovesOn() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        signIn("asha@example.com");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The toast is shown during setup itself, before any looper time passes.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DashboardActivity.class.getName(), started(splash).getComponent().getClassName());
        // Offline, the quote job waits in the scheduler for a network instead of running.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // NETWORK_TYPE_ANY makes the scheduler hold the job until some network is up.
        assertEquals(JobInfo.NETWORK_TYPE_ANY, scheduler().getPendingJob("updatequotes".hashCode()).getNetworkType());
        SessionManager session = new SessionManager(context());
        assertTrue(session.getDataList().isEmpty() && session.getTopics().isEmpty() && session.getQuotes().isEmpty());
    }

    @Test
    public void storedDataIsNotFetchedAgain() {
        SessionManager session = new SessionManager(context());
        // One template path and one topic row are stored first; the splash should leave both alone
        // and fetch only what is missing.
        session.setDataList(Collections.singletonList("/images/own.png"));
        Topic topic = new Topic();
        topic.setTopicName("Own");
        DatabaseManager db = DatabaseManager.getInstance(context());
        offMain(() -> {
            db.topicDao().insertAllTopics(Collections.singletonList(topic));
            return null;
        });
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Quotes are still fetched, so their arrival shows the splash ran; waiting next for the
        // HTTP client's dispatcher to have no running calls makes sure no late reply could still
        // overwrite the stored data.
        waitFor(() -> !session.getQuotes().isEmpty());
        waitFor(() -> NetworkClient.getInstance(context()).getClient().dispatcher().runningCallsCount() == 0);
        assertEquals(Collections.singletonList("/images/own.png"), session.getDataList());
        // With a topic already in the table, topics are not copied into the session either.
        assertTrue(session.getTopics().isEmpty());
        assertEquals(Collections.singletonList("Own"), offMain(() -> db.topicDao().getTopicNames()));
    }

    @Test
    public void errorRepliesStoreNothing() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Three bad replies: null makes serve answer status 500 with no body, "not json" cannot be
        // parsed, and "{}" parses but holds no fields.
        for (String reply : new String[]{null, "not json", "{}"}) {
            HttpServer server = serve(reply, asked);
            // Reset after serve so each round counts only its own requests; the activity that
            // sends them is built on the next line.
            asked.set(0);
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Templates, topics and writing tips are asked for.
            waitFor(() -> asked.get() == 3 && NetworkClient.getInstance(context()).getClient().dispatcher().runningCallsCount() == 0);
            // stop(0) closes at once without waiting for open exchanges; the next round binds a
            // fresh free port.
            server.stop(0);
            SessionManager session = new SessionManager(context());
            // The reply is the assertion message, so a failure names which reply stored data; null
            // prints as "null".
            assertTrue(reply, session.getDataList().isEmpty() && session.getTopics().isEmpty() && session.getQuotes().isEmpty());
            DatabaseManager db = DatabaseManager.getInstance(context());
            assertTrue(reply, offMain(() -> db.topicDao().getTopicNames().isEmpty() && db.writingQuotesDao().getWritingQuotes().isEmpty()));
        }
    }

    static JobScheduler scheduler() {
        // Robolectric's scheduler records jobs instead of running them, so tests read them back
        // from here.
        return (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** Runs a database call off the main thread, as Room requires. */

    /**
     * Points both services at a server that answers every request with the given body, or with
     * status 500 (which the repositories turn into "error") when it is null; counts the requests.
     * The repositories are made afresh so they take the new address.
     */
    static HttpServer serve(String body, AtomicInteger asked) throws Exception {
        // Port 0 takes a free port, read back below for the URL; backlog 0 uses the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // Length -1 means no body, so both the 500 reply and an empty 200 reply send headers
            // only.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both services get the same URL, so this one server answers the post service's and the
        // login service's paths alike.
        System.setProperty("jiya.postServiceUrl", url);
        System.setProperty("jiya.loginServiceUrl", url);
        for (Class<?> c : new Class<?>[]{PostRepository.class, FollowRepository.class}) {
            // The private static field must be named "instance" exactly, or getDeclaredField
            // throws NoSuchFieldException and the test fails before any request is made.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        return server;
    }
}
