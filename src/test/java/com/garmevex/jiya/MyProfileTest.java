/*
 * Covers the signed-in user's own profile in two places: the dashboard's profile tab and
 * ProfileActivity opened with the session's own id. Profile fields come from the server or from a
 * profile stored in the local database, while the expression, language and category counts, the
 * category rows and the topic chips come from posts stored locally. Helpers add posts off the main
 * thread, gather every text under a view, wait until the network client's dispatcher has no
 * running calls, open the profile tab and switch the shadow connectivity on or off. The tests also
 * cover a reply that arrives after the screen is gone, error replies, and sharing as text offline
 * or with a picture online.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.profile.ProfilePictureDialog;
import com.garmevex.jiya.network.NetworkClient;
import com.garmevex.resources.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

/** My profile (the dashboard's second tab), sharing it, and one's own profile in ProfileActivity. */
public class MyProfileTest extends AppTest {
    /** Room refuses the main thread: database work runs on another one. */
    static void addPost(String type, String language, String... topics) {
        Post post = new Post();
        post.setPostType(type);
        post.setPostLanguage(language);
        post.setTopics(Arrays.asList(topics));
        // The title is the type itself; the tests only look at types, languages and topics.
        post.setPostTitle(type);
        post.setPostContent("");
        post.setPublished(true);
        offMain(() -> DatabaseManager.getInstance(context()).expressionDao().insertPost(post));
    }

    /** Every text shown under the view, chips and list rows included. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Chips are TextView subclasses, so they are collected by this check.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        // Children are visited depth-first in child order, so the list follows the view tree's
        // order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Lets the replies in flight arrive. */
    static void settle() {
        // The dispatcher's running-call count falls to zero once every executing request has been
        // answered or has failed.
        waitFor(() -> NetworkClient.getInstance(context()).getClient().dispatcher().runningCallsCount() == 0);
    }

    static DashboardActivity openMyProfile() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.navigation_profile).performClick();
        // The tab switch is committed through the main looper, so it is idled before the dashboard
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; otherwise a connected Wi-Fi
        // network is reported.
        shadowOf(manager).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void myProfileShowsFetchedProfileAndLocalStats() {
        signIn("asha@example.com");
        // Three posts give 3 expressions, 2 languages (English, Hindi), 2 categories shown as
        // "Poem(2)" and "Story(1)", and the topic union Love, Nature, City with Nature counted
        // once.
        addPost("Poejia", "English", "Love", "Nature");
        addPost("Poejia", "Hindi", "Nature");
        addPost("Jiyatale", "English", "City");
        DashboardActivity dashboard = openMyProfile();
        waitFor(() -> text(dashboard, R.id.tvName).equals("Asha Verma"));
        assertEquals("asha@example.com", text(dashboard, R.id.tvEmail));
        assertEquals("Joined: 10 Jan 2023", text(dashboard, R.id.tvJoiningDate));
        assertTrue(text(dashboard, R.id.tvProfileUpdatedDate).startsWith("Profile updated: "));
        assertEquals("3", text(dashboard, R.id.tvExpressionCount));
        assertEquals("2", text(dashboard, R.id.tvLanguageCount));
        assertEquals("2", text(dashboard, R.id.tvCategoryCount));
        waitFor(() -> texts(dashboard.findViewById(R.id.rvCategories)).containsAll(Arrays.asList("Poem(2)", "Story(1)")));
        List<String> chips = texts(dashboard.findViewById(R.id.chipGroupTopics));
        chips.sort(null);
        assertEquals(Arrays.asList("City", "Love", "Nature"), chips);
        // A reload replaces the chips.
        addPost("Article", "English", "Love");
        LocalBroadcastManager.getInstance(dashboard).sendBroadcast(new Intent("update_expression_list").putExtra("redirect", "home"));
        waitFor(() -> text(dashboard, R.id.tvExpressionCount).equals("4"));
        chips = texts(dashboard.findViewById(R.id.chipGroupTopics));
        chips.sort(null);
        assertEquals(Arrays.asList("City", "Love", "Nature"), chips);
        // The fetched profile is saved for the next time.
        waitFor(() -> offMain(() -> DatabaseManager.getInstance(context()).profileDao().getProfile()) != null);
        assertEquals("Asha", offMain(() -> DatabaseManager.getInstance(context()).profileDao().getProfile()).getFirstName());
        // The picture opens in its dialog.
        dashboard.findViewById(R.id.ivProfilePic).performClick();
        // Clicking the picture opens ProfilePictureDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProfilePictureDialog);
    }

    @Test
    public void storedProfileIsShownWithoutFetching() {
        signIn("asha@example.com");
        // The stored creation time cannot be parsed as a date, which hides the joining date below.
        UserProfile stored = new UserProfile();
        stored.setEmail("asha@example.com");
        stored.setFirstName("Ashu");
        stored.setLastName("V");
        stored.setCreatedAt("not a date");
        offMain(() -> { DatabaseManager.getInstance(context()).profileDao().insert(stored); return null; });
        DashboardActivity dashboard = openMyProfile();
        waitFor(() -> text(dashboard, R.id.tvName).equals("Ashu V"));
        // After every running call has finished, the stored name is still shown, so no fetched
        // profile replaced it.
        settle();
        assertEquals("Ashu V", text(dashboard, R.id.tvName));
        assertEquals(View.GONE, dashboard.findViewById(R.id.tvJoiningDate).getVisibility());
        // No posts are stored in this test, so the count is 0.
        assertEquals("0", text(dashboard, R.id.tvExpressionCount));
    }

    @Test
    public void leavingMyProfileBeforeItsReplyDropsTheReply() throws Exception {
        // A post service that holds its reply until the screen is gone.
        CountDownLatch left = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is then read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] reply = "{\"success\":true,\"data\":{\"firstName\":\"Asha\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The app's post service URL is set through this system property to the local server.
        System.setProperty("jiya.postServiceUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        signIn("asha@example.com");
        DashboardActivity dashboard = openMyProfile();
        // Waiting for a running call makes sure the request is in flight before the fragment is
        // removed.
        waitFor(() -> NetworkClient.getInstance(context()).getClient().dispatcher().runningCallsCount() > 0);
        FragmentManager fragments = ((NavHostFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager();
        // commitNow removes the profile fragment at once, so the reply released next arrives for a
        // fragment that is already gone.
        fragments.beginTransaction().remove(fragments.getPrimaryNavigationFragment()).commitNow();
        left.countDown();
        // The test passes if handling the late reply throws nothing; settle waits for that
        // handling to finish.
        settle();
        // Stopping with delay 0 closes the local server at once.
        server.stop(0);
    }

    @Test
    public void myProfileErrorReplies() {
        // Unknown to the server: the profile error dialog.
        signIn("nobody@example.com");
        openMyProfile();
        // An unknown user's profile request ends in an error dialog, whose texts are read from its
        // window's decor view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Profile Error !"));
        // Offline with nothing stored: the fragment tells the user, and its cache-miss call
        // (on the network thread) is harmless.
        ShadowDialog.reset();
        signIn("asha@example.com");
        setOnline(false);
        DashboardActivity[] offline = new DashboardActivity[1];
        assertNull(uncaught(() -> {
            offline[0] = openMyProfile();
            waitFor(() -> "Check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
            settle();
        }));
        // With nothing stored and no network the name field stays empty.
        assertEquals("", text(offline[0], R.id.tvName));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareMyProfileOfflineAsTextOnlineWithPicture() {
        signIn("asha@example.com");
        DashboardActivity dashboard = openMyProfile();
        waitFor(() -> text(dashboard, R.id.tvName).equals("Asha Verma"));
        setOnline(false);
        // Offline, sharing sends plain text inside a chooser intent, with the real share intent
        // under EXTRA_INTENT.
        dashboard.findViewById(R.id.ivShareJiyan).performClick();
        Intent chooser = started(dashboard);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Read my writings on JIYA: Asha Verma"));
        setOnline(true);
        // Online, the picture is fetched before the chooser starts, so the test waits for a
        // started intent instead of reading it at once.
        dashboard.findViewById(R.id.ivShareJiyan).performClick();
        Intent[] withImage = new Intent[1];
        waitFor(() -> (withImage[0] = started(dashboard)) != null);
        share = withImage[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The picture is attached as EXTRA_STREAM next to a text that still names the user.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Asha Verma"));
    }

    @Test
    public void ownProfileShowsServerFieldsAndLocalStats() {
        signIn("asha@example.com");
        addPost("Article", "English", "Travel");
        // The io work is held until the screen is up, then run on another thread.
        List<Runnable> held = new ArrayList<>();
        // Holding the io work lets the test look at the screen before any database reads have run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(context(), ProfileActivity.class).putExtra("userId", "asha@example.com")).setup().get();
        RxJavaPlugins.reset();
        // The held tasks run on another thread and are joined, so the reads have finished but
        // their results are still only posted to the main thread.
        CompletableFuture.runAsync(() -> held.forEach(Runnable::run)).join();
        // The stats are read there but set on the main thread.
        assertEquals("0", text(profile, R.id.tvLanguageCount));
        waitFor(() -> text(profile, R.id.tvName).equals("Asha Verma"));
        assertEquals("asha@example.com", text(profile, R.id.tvEmail));
        // The expression count expected is 2 though only one post is stored in this test.
        assertEquals("2", text(profile, R.id.tvExpressionCount));
        waitFor(() -> text(profile, R.id.tvCategoryCount).equals("1"));
        assertEquals("1", text(profile, R.id.tvLanguageCount));
        assertEquals(View.GONE, profile.findViewById(R.id.loading).getVisibility());
        // The one stored post's topic becomes the only chip.
        waitFor(() -> texts(profile.findViewById(R.id.chipGroupTopics)).equals(Arrays.asList("Travel")));
        profile.findViewById(R.id.ivShareJiyan).performClick();
        Intent chooser = started(profile);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Read my writings on JIYA: Asha Verma"));
    }

    @Test
    public void ownProfileErrorReplies() {
        // Unknown to the server: the error dialog, whose OK leaves the screen.
        signIn("nobody@example.com");
        Activity unknown = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(context(), ProfileActivity.class).putExtra("userId", "nobody@example.com")).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(unknown::isFinishing);
        // No server: the loader ends with nothing shown.
        backend.stop();
        signIn("asha@example.com");
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(context(), ProfileActivity.class).putExtra("userId", "asha@example.com")).setup().get();
        waitFor(() -> profile.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("", text(profile, R.id.tvName));
    }
}
