/*
 * Exercises the home screens: the dashboard's bottom navigation, the tabbed HomeActivity reached
 * when a profile is the task root, and Home's category list, which groups stored published posts
 * by type into rows labelled with a count. Posts are written straight into the app's database
 * through its DAO off the main thread, then the screen is either built or told to reload with the
 * "update_expression_list" local broadcast. The categories helper reads the sorted row labels once
 * the adapter is set, and shown reads the fragment the navigation host currently displays. Further
 * tests cover a recycled card clearing its picture, a destroyed screen receiving late io results,
 * and the empty state.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmevex.jiya.activities.CreatePost1Activity;
import com.garmevex.jiya.activities.DraftsActivity;
import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.dashboard.view.ui.home.HomeFragment;
import com.garmevex.jiya.dashboard.view.ui.profile.MyProfileFragment;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.home.HomeActivity;
import com.garmevex.jiya.profile.ProfileFragment;
import com.garmevex.resources.R;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class HomeTest extends AppTest {
    /**
     * Only the type, published flag and topics vary between tests; the title is derived from the
     * type (type "Article" gives "Article title"), content is empty and the modification time is
     * fixed.
     */
    static Post post(String type, boolean published, String... topics) {
        Post post = new Post();
        post.setPostType(type);
        post.setPublished(published);
        post.setPostTitle(type + " title");
        post.setPostContent("");
        post.setLastModified("2024-03-05T10:20:00.000Z");
        post.setTopics(Arrays.asList(topics));
        return post;
    }

    /** Stores a post through the app's DAO on a worker thread, as the editor does. */
    static void store(Post post) {
        // The DAO is called off the main thread because the database rejects main-thread access.
        offMain(() -> DatabaseManager.getInstance(context()).expressionDao().insertPost(post));
    }

    static void store(String type, boolean published, String... topics) throws InterruptedException {
        store(post(type, published, topics));
    }

    static DashboardActivity dashboard() {
        // Signing in comes first so the dashboard sees a session from its first lifecycle
        // callback.
        signIn("asha@example.com");
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** The category rows Home shows, once its list is filled: "Poem(2)" and so on. */
    static List<String> categories(DashboardActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvPostList);
        // The adapter is set only after the posts are read, so its appearance marks the end of the
        // load.
        waitFor(() -> list.getAdapter() != null);
        // Idling the main looper runs the pending layout so the rows exist as children before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvCategory)).getText().toString());
        // Sorting with a null comparator uses natural order, so the assertions do not depend on
        // the order the rows were laid out in.
        names.sort(null);
        return names;
    }

    private static Object shown(DashboardActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigation changes are committed through the main looper, so it is idled before asking
        // which fragment is primary.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void dashboardBarSwitchesScreensAndButtonOpensEditor() {
        DashboardActivity activity = dashboard();
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.findViewById(R.id.navigation_profile).performClick();
        assertTrue(shown(activity) instanceof MyProfileFragment);
        TextView email = activity.findViewById(R.id.tvEmail);
        // The profile tab fills its email asynchronously, so the test waits for it rather than
        // reading it at once.
        waitFor(() -> "asha@example.com".contentEquals(email.getText()));
        activity.findViewById(R.id.navigation_home).performClick();
        assertTrue(shown(activity) instanceof HomeFragment);

        activity.findViewById(R.id.fabCreateExpression).performClick();
        // The floating button opens the first step of the post editor.
        assertEquals(CreatePost1Activity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void profileAsTaskRootGoesBackToTabbedHome() throws Exception {
        signIn("asha@example.com");
        // Built alone and with no userId, the profile is its task's root, so back is expected to
        // start HomeActivity instead of simply returning.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.onBackPressed();
        Intent intent = started(profile);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ViewPager pager = home.findViewById(R.id.home_container);
        // Tab 1 uses a custom view, so its label is read from that view's text child rather than
        // from the tab's own text.
        assertEquals("Profile", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.text)).getText().toString());
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        // The pager's fragments are expected in tab order: Home at index 0, Profile at index 1.
        assertTrue(pages.get(0) instanceof HomeFragment && pages.get(1) instanceof ProfileFragment);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        // A post stored after the screen is up is not shown until the broadcast asks the list to
        // reload.
        store("Boffola", true);
        LocalBroadcastManager.getInstance(home).sendBroadcast(
                new Intent("update_expression_list").putExtra("redirect", "home"));
        RecyclerView list = home.findViewById(R.id.rvPostList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        home.findViewById(R.id.create_post).performClick();
        Intent create = started(home);
        assertEquals(CreatePost1Activity.class.getName(), create.getComponent().getClassName());
        // The create button passes "redirect" as "home" to the editor.
        assertEquals("home", create.getStringExtra("redirect"));
    }

    @Test
    public void homeGroupsPostsByTypeOpensDraftsAndReloadsOnBroadcast() throws Exception {
        // Two posts of one type and one of another give two rows; the test expects the stored type
        // "Poejia" to be shown as "Poem", with counts 2 and 1.
        store("Poejia", true);
        store("Poejia", true);
        store("Article", true);
        DashboardActivity activity = dashboard();
        assertEquals(Arrays.asList("Article(1)", "Poem(2)"), categories(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEmptyState).getVisibility());

        // A post of a third type followed by the reload broadcast raises the row count from 2 to
        // 3.
        store("Boffola", true);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("update_expression_list").putExtra("redirect", "home"));
        RecyclerView list = activity.findViewById(R.id.rvPostList);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.tvDrafts).performClick();
        assertEquals(DraftsActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void aRecycledCardDropsThePictureOfItsEarlierPost() throws Exception {
        // Both posts share a type, so they fall into one category row, whose inner rvPosts list
        // holds two cards; only the second has a picture, served from the test backend.
        store("Poejia", true);
        Post pictured = post("Poejia", true);
        pictured.setPostImage(backend.getPostServiceUrl() + "images/1.png");
        store(pictured);
        RecyclerView rows = dashboard().findViewById(R.id.rvPostList);
        waitFor(() -> rows.getChildCount() == 1);
        RecyclerView cards = rows.getChildAt(0).findViewById(R.id.rvPosts);
        // A one-element array lets the lambda below hand back the image view it finds.
        ImageView[] image = new ImageView[1];
        // Pictures load asynchronously, so the loop keeps scanning the cards until one of them has
        // a drawable.
        waitFor(() -> {
            for (int i = 0; i < cards.getChildCount(); i++)
                if (((ImageView) cards.getChildAt(i).findViewById(R.id.ivPostImage)).getDrawable() != null)
                    image[0] = cards.getChildAt(i).findViewById(R.id.ivPostImage);
            return image[0] != null;
        });
        RecyclerView.ViewHolder card = cards.findContainingViewHolder(image[0]);
        // Rebinding the pictured card to the other position (1 - p maps 0 to 1 and 1 to 0)
        // imitates recycling it for the post without a picture, whose binding must clear the old
        // drawable.
        cards.getAdapter().bindViewHolder(card, 1 - card.getAdapterPosition());
        assertNull(image[0].getDrawable());
    }

    @Test
    public void leavingHomeBeforeItsPostsAreReadShowsNothing() {
        signIn("asha@example.com");
        // The io work is held until the screen is gone, then run on another thread.
        List<Runnable> held = new ArrayList<>();
        // The replacement io scheduler only queues its tasks, so the dashboard's database read is
        // held instead of run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Resetting the plugins restores the normal io scheduler for later tests; work already
        // scheduled stays in the held list.
        RxJavaPlugins.reset();
        // The screen is destroyed before any held task runs, so its results arrive for a view that
        // no longer exists.
        controller.pause().stop().destroy();
        assertNull(uncaught(() -> {
            // The held tasks run on another thread and the main looper is then idled so anything
            // they posted back is delivered; the assertion expects uncaught to report nothing for
            // this block.
            CompletableFuture.runAsync(() -> held.forEach(Runnable::run)).join();
            shadowOf(Looper.getMainLooper()).idle();
        }));
    }

    @Test
    public void typesMatchWithoutCaseAndDraftsOrUnknownTypesAreLeftOut() throws Exception {
        // Lower-case and upper-case forms of one type both count under the one row, giving
        // "Poem(2)", while the unpublished post and the type with no row are left out.
        store("poejia", true);
        store("POEJIA", true);
        store("Jiyatale", false);
        store("Novel", true);
        assertEquals(Arrays.asList("Poem(2)"), categories(dashboard()));
    }

    @Test
    public void noPublishedPostsShowsTheEmptyState() throws Exception {
        // Only an unpublished post is stored, so nothing qualifies for a row.
        store("Jiyatale", false);
        DashboardActivity activity = dashboard();
        View empty = activity.findViewById(R.id.layoutEmptyState);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_post_header),
                ((TextView) empty.findViewById(R.id.tvEmptyStateMsg)).getText().toString());
        // The loader is hidden once the empty state is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }
}
