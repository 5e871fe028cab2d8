/*
 * A base class for Robolectric tests that run against a local backend. Before each test it resets
 * static state and starts the backend; after each test it drains the main looper and then stops
 * the backend. Subclasses use the static helpers to sign in, drive the main looper until a
 * condition holds, and run database work off the main thread. The helpers also catch crashes on
 * other threads and read views and started activities.
 */
package com.garmevex.jiya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.network.NetworkClient;
import com.garmevex.jiya.network.PostRepository;
import com.garmevex.jiya.util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.Backend;

/**
 * Test helper: starts the backend stand-in on free loopback ports for each test, points the app's
 * base-URL settings at it, and clears the app's process-wide singletons so each test starts the app
 * afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Each listed class keeps a static field named instance. Nulling it makes the next use
        // build a fresh object, so nothing built against an earlier test's backend carries over.
        for (Class<?> c : new Class<?>[]{NetworkClient.class, PostRepository.class, FollowRepository.class, DatabaseManager.class}) {
            Field f = c.getDeclaredField("instance");
            // setAccessible lets reflection write the private static field.
            f.setAccessible(true);
            f.set(null, null);
        }
        // Receivers of screens an earlier test left open hear no later test's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Started after the reset, and before the properties are set, because the URLs come from
        // the running backend's chosen ports.
        backend = Backend.start(0, 0);
        System.setProperty("jiya.postServiceUrl", backend.getPostServiceUrl());
        System.setProperty("jiya.loginServiceUrl", backend.getLoginServiceUrl());
    }

    @After
    public void stopBackend() {
        // Lets what the test left pending (a tooltip's timed close) run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Stopped last, so callbacks run by the idle above can still reach the backend.
        backend.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the given seed user in, as LoginActivity does after Google sign-in. */
    protected static SessionManager signIn(String email) {
        UserProfile profile = new UserProfile();
        // Only the email is set, so setProfile removes the name and picture keys, and their
        // getters give "".
        profile.setEmail(email);
        SessionManager session = new SessionManager(context());
        session.setProfile(profile);
        return session;
    }

    /** Runs the main looper, letting background threads and the network answer, until done. */
    protected static void waitFor(BooleanSupplier done) {
        // The limit is 30 seconds of wall-clock time. Each pass runs all main-looper work that is
        // due, then sleeps 20 ms so other threads can progress.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle runs whatever was posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs work off the main thread, as Room requires, and gives its result. */
    protected static <T> T offMain(Supplier<T> work) {
        // Runs on the common ForkJoinPool; join rethrows a failure wrapped in CompletionException.
        return CompletableFuture.supplyAsync(work).join();
    }

    /** Runs the work and gives what another thread left uncaught meanwhile, or null. */
    protected static Throwable uncaught(Runnable work) {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Keeps only the last uncaught throwable, and threads that have their own handler bypass
        // it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            work.run();
        } finally {
            // Restored even when work throws, so later tests see the original handler.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return crash[0];
    }

    protected static String text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent started(Activity activity) {
        // Each call takes the returned intent out of Robolectric's record, so a second call gives
        // another intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
