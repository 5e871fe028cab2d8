/*
 * Robolectric tests for UserProfilePostsActivity, opened from a profile's post count and checked
 * for loads that end with no posts, an unknown user or a stopped server. A load counts as done
 * once the loading view is GONE. Rows are read only after the RecyclerView has laid them out.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.jiya.userprofile.ui.UserProfilePostsActivity;
import com.garmevex.resources.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A user's posts (UserProfilePostsActivity), opened from the post count of their profile. */
public class UserPostsTest extends AppTest {
    static Activity posts(String userId) {
        // The user id goes in the "id" extra, which is what the profile's click is expected to
        // send as well.
        return Robolectric.buildActivity(UserProfilePostsActivity.class,
                new Intent(context(), UserProfilePostsActivity.class).putExtra("id", userId)).setup().get();
    }

    static String postText(RecyclerView list, int row) {
        // getChildAt reads the laid-out row views, not the adapter data, so callers must wait
        // until the rows exist.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvPostText)).getText().toString();
    }

    static boolean loaded(Activity activity) {
        return activity.findViewById(R.id.loading).getVisibility() == View.GONE;
    }

    @Test
    public void postCountOpensTheUsersPosts() {
        signIn("ravi@example.com");
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(context(), ProfileActivity.class).putExtra("userId", "asha@example.com")).setup().get();
        // A post count of "2" shows the profile has loaded, so the click has something to open.
        waitFor(() -> text(profile, R.id.tvPostCount).equals("2"));
        profile.findViewById(R.id.tvPostCount).performClick();
        Intent intent = started(profile);
        assertEquals(UserProfilePostsActivity.class.getName(), intent.getComponent().getClassName());
        Activity posts = Robolectric.buildActivity(UserProfilePostsActivity.class, intent).setup().get();
        // Right after setup the loader still shows, so the fetch does not finish during setup.
        assertTrue(!loaded(posts));
        waitFor(() -> loaded(posts));
        RecyclerView list = posts.findViewById(R.id.rvPostList);
        assertEquals(2, list.getAdapter().getItemCount());
        // The adapter can report two items before any row is laid out, so this waits for the child
        // views.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(postText(list, 0).startsWith("Rain taps the glass"));
        assertTrue(postText(list, 1).startsWith("The platform was empty"));
    }

    @Test
    public void loaderEndsWithoutPostsOrOnErrorReplies() {
        signIn("asha@example.com");
        // No posts, an unknown user, no server: the loader ends with no list.
        for (String userId : new String[]{"john@example.com", "nobody@example.com", null}) {
            // The server is stopped only for the last round; that round uses a known user, so the
            // missing server is the only cause of failure.
            if (userId == null) backend.stop();
            Activity posts = posts(userId == null ? "ravi@example.com" : userId);
            waitFor(() -> loaded(posts));
            // In every case no adapter is set at all, not an empty one.
            assertNull(((RecyclerView) posts.findViewById(R.id.rvPostList)).getAdapter());
        }
    }
}
