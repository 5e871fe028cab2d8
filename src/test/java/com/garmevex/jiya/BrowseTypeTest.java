/*
 * Covers the list of one post type that is reached from a Home card. It shows every stored post of
 * that type and a topic row that filters the list and toggles off when tapped again, and it opens
 * a post's detail screen. Leaving the list broadcasts "update_expression_list" with a redirect.
 * When the list is opened from another screen, that same broadcast makes it reload its posts and
 * topics. Helpers read the screen through RecyclerView children, so they idle the main looper
 * before looking.
 */
package com.garmevex.jiya;

import static com.garmevex.jiya.HomeTest.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.jiya.activities.DetailedPostActivity;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.explore.view.activity.ExpressionListActivity;
import com.garmevex.resources.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrowseTypeTest extends AppTest {
    /** Stores 11 poems (3 on Love, 8 on Rain) and a story, then opens the poems' "view more" card on Home. */
    private static ExpressionListActivity openPoems() throws Exception {
        // The first three poems get Love and the other eight get Rain, which gives the counts
        // asserted later: 11 in all, 3 for Love and 8 for Rain. The story is of another type and
        // must never appear in the poem list.
        for (int i = 0; i < 11; i++) store("Poejia", true, i < 3 ? "Love" : "Rain");
        store("Jiyatale", true, "Love");
        DashboardActivity home = HomeTest.dashboard();
        RecyclerView rows = home.findViewById(R.id.rvPostList);
        waitFor(() -> rows.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView poems = null;
        // Finds the Home row whose category heading starts with "Poem". If none matches, poems
        // stays null and the scroll below throws.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvCategory)).getText().toString().startsWith("Poem"))
                poems = rows.getChildAt(i).findViewById(R.id.rvPosts);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // position 10 is scrolled into view and laid out first.
        poems.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        poems.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent intent = started(home);
        ExpressionListActivity list = Robolectric.buildActivity(ExpressionListActivity.class, intent).setup().get();
        RecyclerView posts = list.findViewById(R.id.rvPosts);
        waitFor(() -> posts.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static int shownPosts(ExpressionListActivity list) {
        // Counts the adapter's items rather than the laid-out children, so off-screen posts are
        // included.
        return ((RecyclerView) list.findViewById(R.id.rvPosts)).getAdapter().getItemCount();
    }

    private static List<String> topics(ExpressionListActivity list) {
        RecyclerView topics = list.findViewById(R.id.rvTopics);
        List<String> names = new ArrayList<>();
        // Only laid-out topic views are read, so a topic scrolled off screen would be missed.
        for (int i = 0; i < topics.getChildCount(); i++)
            names.add(((TextView) topics.getChildAt(i)).getText().toString());
        return names;
    }

    private static void tapTopic(ExpressionListActivity list, String name) {
        RecyclerView topics = list.findViewById(R.id.rvTopics);
        // Clicks every matching view rather than stopping at the first; with unique topic names
        // that is one click.
        for (int i = 0; i < topics.getChildCount(); i++)
            if (((TextView) topics.getChildAt(i)).getText().toString().equals(name))
                topics.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewMoreShowsTheTypesPostsFiltersByTopicAndOpensAPost() throws Exception {
        ExpressionListActivity list = openPoems();
        assertEquals("Poem", ((TextView) list.findViewById(R.id.tvHeading)).getText().toString());
        assertEquals(11, shownPosts(list));
        assertEquals(Arrays.asList("Love", "Rain"), topics(list));

        tapTopic(list, "Love");
        assertEquals(3, shownPosts(list));
        // Tapping the selected topic again clears the filter and brings back all 11.
        tapTopic(list, "Love");
        assertEquals(11, shownPosts(list));

        RecyclerView posts = list.findViewById(R.id.rvPosts);
        posts.getChildAt(0).performClick();
        Intent detail = started(list);
        assertEquals(DetailedPostActivity.class.getName(), detail.getComponent().getClassName());
        // postId 1 shows that the first row in the list is the first post stored.
        assertEquals(1, detail.getIntExtra("postId", 0));

        List<String> redirects = new ArrayList<>();
        // Registered before the back press so the broadcast it sends is caught.
        LocalBroadcastManager.getInstance(list).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                redirects.add(intent.getStringExtra("redirect"));
            }
        }, new IntentFilter("update_expression_list"));
        list.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("home"), redirects);
    }

    @Test
    public void tappingAnotherTopicSwitchesTheFilter() throws Exception {
        ExpressionListActivity list = openPoems();
        tapTopic(list, "Love");
        tapTopic(list, "Rain");
        // 8 is the Rain count, so a new topic replaces the Love filter rather than combining with
        // it.
        assertEquals(8, shownPosts(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.topicList).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.layoutEmptyState).getVisibility());
    }

    @Test
    public void fromAnotherScreenATopicGoesToTheFilterAfterAReload() throws Exception {
        store("Poejia", true, "Love");
        // Opened directly with a type and a non-Home source screen; the test then waits on the
        // reload broadcast, not on launch, for the topics to appear.
        Intent intent = new Intent(context(), ExpressionListActivity.class).putExtra("postType", "Poejia").putExtra("sourceScreen", "Explore");
        ExpressionListActivity list = Robolectric.buildActivity(ExpressionListActivity.class, intent).setup().get();
        LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent("update_expression_list"));
        waitFor(() -> topics(list).contains("Love"));
        tapTopic(list, "Love");
        assertEquals(1, shownPosts(list));
    }
}
