/*
 * Drives the periodic refresh under Robolectric. JobSchedulerService's job finishes at once after
 * starting BackgroundTaskService and queuing its own next run. The service fills SessionManager's
 * daily quote, topics, data list and quotes from the network, then stops itself. The tests share
 * SessionManager's stored state, so each one clears it, seeds it or reads it through a fresh
 * instance. Assertions wait on that state with waitFor, because the requests complete on other
 * threads.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.content.Intent;
import android.os.Looper;

import com.garmevex.jiya.model.DailyQuote;
import com.garmevex.jiya.model.Topic;
import com.garmevex.jiya.model.WritingQuotes;
import com.garmevex.jiya.network.NetworkClient;
import com.garmevex.jiya.onboarding.views.activities.SplashActivity;
import com.garmevex.jiya.services.BackgroundTaskService;
import com.garmevex.jiya.services.JobSchedulerService;
import com.garmevex.jiya.util.SessionManager;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundRefreshTest extends AppTest {
    @Test
    public void quoteJobFillsSession() {
        SessionManager session = signIn("asha@example.com");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waiting for the splash fetch first means none of its replies can land after the clears
        // below and refill the lists, which would let the test pass without the service doing
        // anything.
        waitFor(() -> !session.getDataList().isEmpty() && !session.getTopics().isEmpty() && !session.getQuotes().isEmpty());
        session.setDataList(new ArrayList<>());
        session.setTopics(new ArrayList<>());
        session.setWritingQuotes(new ArrayList<>());
        // Lets the splash's delayed work run before the next started service is taken below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        BackgroundTaskService service = Robolectric.buildService(BackgroundTaskService.class, job).create().startCommand(0, 1).get();
        // The job ends once its requests are out, and the service stops.
        waitFor(() -> session.getDailyQuote() != null && !session.getDataList().isEmpty()
                && !session.getTopics().isEmpty() && !session.getQuotes().isEmpty() && shadowOf(service).isStoppedBySelf());
        // Exact sizes rather than just non-empty, so a list that was only partly filled would
        // fail.
        assertEquals(6, session.getTopics().size());
        assertEquals(3, session.getDataList().size());
        assertEquals(3, session.getQuotes().size());
    }

    @Test
    public void jobSchedulerServiceStartsRefreshAndReschedules() {
        Intent refresh = refreshJob();
        assertEquals(BackgroundTaskService.class.getName(), refresh.getComponent().getClassName());
        JobInfo next = StartTest.scheduler().getAllPendingJobs().get(0);
        assertEquals(JobSchedulerService.class.getName(), next.getService().getClassName());
        // 400000 ms is 400 seconds between one run and the next.
        assertEquals(400000, next.getMinLatencyMillis());

        Robolectric.buildService(BackgroundTaskService.class, refresh).create().startCommand(0, 1);
        SessionManager session = new SessionManager(context());
        waitFor(() -> session.getDailyQuote() != null && !session.getTopics().isEmpty());
    }

    @Test
    public void errorRepliesKeepStoredData() throws Exception {
        SessionManager session = new SessionManager(context());
        Topic topic = new Topic();
        topic.setTopicName("Own");
        WritingQuotes tip = new WritingQuotes();
        tip.setQuote("Own tip");
        session.setTopics(Collections.singletonList(topic));
        session.setDataList(Collections.singletonList("/images/own.png"));
        session.setWritingQuotes(Collections.singletonList(tip));
        session.setDailyQuote(Collections.singletonList(new DailyQuote()));
        // Snapshot of all four values as JSON, taken before any bad reply is served.
        String stored = stored(session);
        AtomicInteger asked = new AtomicInteger();
        for (String reply : new String[]{null, "not json", "{}"}) {
            HttpServer server = StartTest.serve(reply, asked);
            asked.set(0);
            Robolectric.buildService(BackgroundTaskService.class, refreshJob()).create().startCommand(0, 1);
            // Four requests means every refresh call reached the server. An idle dispatcher means
            // their callbacks have also run, so the comparison below sees their final effect.
            waitFor(() -> asked.get() == 4 && NetworkClient.getInstance(context()).getClient().dispatcher().runningCallsCount() == 0);
            server.stop(0);
            // The reply is the assertion message, so a failure names which bad reply changed the
            // data.
            assertEquals(reply, stored, stored(session));
        }
    }

    /** Runs the platform job, which is done at once, and gives the refresh it handed on. */
    private static Intent refreshJob() {
        // Returning false from onStartJob tells the platform the job is already done; the refresh
        // itself is handed to BackgroundTaskService as a started service.
        assertFalse(Robolectric.setupService(JobSchedulerService.class).onStartJob(null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static String stored(SessionManager session) {
        Gson gson = new Gson();
        // Concatenating the four JSON strings gives one value that changes if any list's contents
        // or order changes.
        return gson.toJson(session.getTopics()) + gson.toJson(session.getDataList())
                + gson.toJson(session.getQuotes()) + gson.toJson(session.getDailyQuote());
    }
}
