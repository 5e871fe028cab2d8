/*
 * Checks what requests do with no active network: the user is told to check the connection, and a
 * GET is answered from a cache only when the same request was answered earlier online. The
 * followers helper signs in and opens another user's followers list, whose activity also gives the
 * post repository used for direct calls.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garmevex.jiya.activities.FollowersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class OfflineTest extends AppTest {
    private static final String NOTICE = "Check your internet connection.";

    private static void goOffline() {
        // A null active network is what the app treats as being offline.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static FollowersActivity followers() {
        signIn("asha@example.com");
        Intent intent = new Intent(context(), FollowersActivity.class).putExtra("id", "ravi@example.com");
        return Robolectric.buildActivity(FollowersActivity.class, intent).setup().get();
    }

    @Test
    public void requestWithoutNetworkShowsTheNotice() {
        goOffline();
        // The list load fails with its own toast, and the connection notice is shown as well.
        followers();
        waitFor(() -> ShadowToast.showedToast("Error Loading Followers list."));
        assertTrue(ShadowToast.showedToast(NOTICE));
    }

    @Test
    public void offlineGetIsAnsweredFromTheCacheOnlyWhenFetchedBefore() {
        FollowersActivity activity = followers();
        AtomicReference<String> online = new AtomicReference<>();
        // This first request is made online, so its reply is available to answer the same request
        // later.
        activity.getPostRepository().getWritingTips(online::set);
        waitFor(() -> online.get() != null);
        assertFalse(ShadowToast.showedToast(NOTICE));

        goOffline();
        AtomicReference<String> cached = new AtomicReference<>();
        // The same GET made offline returns exactly the earlier reply, yet the connection notice
        // is still shown.
        activity.getPostRepository().getWritingTips(cached::set);
        waitFor(() -> cached.get() != null);
        assertEquals(online.get(), cached.get());
        assertTrue(ShadowToast.showedToast(NOTICE));

        AtomicReference<String> uncached = new AtomicReference<>();
        // A request never made online has nothing to fall back on, so its callback gets the string
        // "error".
        activity.getPostRepository().getQuotesByDate("2024-03-05", uncached::set);
        waitFor(() -> uncached.get() != null);
        assertEquals("error", uncached.get());
    }
}
