/*
 * Drives the follower and following list screens under Robolectric and reads their rows out of the
 * one shared profileList RecyclerView. Each list is started either from the intent that a
 * profile's count click launched or from a hand-built intent with an "id" extra. The row, button
 * and name helpers index laid-out children of that list, so they are only meaningful after
 * openList has waited for the expected row count. The tests cover per-row follow and unfollow,
 * opening a row's profile, the session user's own list dropping unfollowed rows, exact-id matching
 * of the session user, and error replies.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.jiya.activities.FollowersActivity;
import com.garmevex.jiya.activities.FollowingActivity;
import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.resources.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The follower and following lists, opened from a profile's counts. */
public class FollowListsTest extends AppTest {

    /** Starts the list that the profile's count opened, with the intent it started. */
    private static <T extends Activity> T openList(Class<T> type, Intent intent, int rows) {
        // setup() takes the activity through create, start and resume, so the list's load has
        // begun by the time it returns.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.profileList);
        // Rows arrive only after the reply is handled, so waiting for the exact count keeps the
        // helpers from reading a half-filled list.
        waitFor(() -> list.getChildCount() == rows);
        return activity;
    }

    /**
     * getChildAt returns laid-out children rather than adapter positions, so a position here
     * matches the adapter only while every row is on screen.
     */
    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.profileList)).getChildAt(position);
    }

    private static TextView button(Activity activity, int position) {
        return row(activity, position).findViewById(R.id.follow);
    }

    private static String name(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvUsername)).getText().toString();
    }

    @Test
    public void followerRowsFollowPerRowAndOpenTheirProfile() {
        signIn("asha@example.com");
        ProfileActivity profile = OthersProfileTest.open("ravi@example.com");
        profile.findViewById(R.id.tvFollowerCount).performClick();
        FollowersActivity followers = openList(FollowersActivity.class, started(profile), 2);
        assertEquals("Followers", text(followers, R.id.tvTitle));
        assertEquals("Asha Verma", name(followers, 0));
        // The session user's own row in someone else's follower list hides its follow button
        // instead of offering to follow oneself.
        assertEquals(View.GONE, button(followers, 0).getVisibility());
        assertEquals("John Dsouza", name(followers, 1));
        assertEquals(2.0f, ((RatingBar) row(followers, 1).findViewById(R.id.tvRate)).getRating(), 0);
        assertEquals("Follow +", button(followers, 1).getText().toString());

        // Clicking Follow sends the request; the wait is on the button being visible again rather
        // than on its text, so the label is read only after the click has been handled.
        button(followers, 1).performClick();
        waitFor(() -> button(followers, 1).getVisibility() == View.VISIBLE);
        assertEquals("Unfollow", button(followers, 1).getText().toString());
        // Opening the followed user's profile checks that the follow reached the server, not just
        // the row's label.
        assertEquals("Following", text(OthersProfileTest.open("john@example.com"), R.id.tvFollowUser));

        // A row click starts ProfileActivity with the row's id under "userId", while the lists
        // themselves are opened with "id".
        row(followers, 1).findViewById(R.id.profileLayout).performClick();
        Intent next = started(followers);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("john@example.com", next.getStringExtra("userId"));
    }

    @Test
    public void followingRowsUnfollowAndTheOwnListDropsThem() {
        signIn("asha@example.com");
        // Another user's list: the row stays and offers Follow again.
        ProfileActivity profile = OthersProfileTest.open("john@example.com");
        profile.findViewById(R.id.tvFollowingCount).performClick();
        FollowingActivity following = openList(FollowingActivity.class, started(profile), 1);
        assertEquals("Ravi Kumar", name(following, 0));
        assertEquals(3.5f, ((RatingBar) row(following, 0).findViewById(R.id.tvRate)).getRating(), 0);
        assertEquals("Unfollow", button(following, 0).getText().toString());
        // On another user's following list an unfollow keeps the row and flips its label back to
        // Follow, which the wait below checks.
        button(following, 0).performClick();
        waitFor(() -> "Follow +".equals(button(following, 0).getText().toString()));

        // The own list offers Unfollow on every row and drops a row once unfollowed.
        Intent own = new Intent(context(), FollowingActivity.class).putExtra("id", "asha@example.com");
        FollowingActivity mine = openList(FollowingActivity.class, own, 1);
        assertEquals("Meera Iyer", name(mine, 0));
        button(mine, 0).performClick();
        // On the own list an unfollowed row is removed, so the child count falling to zero is the
        // signal that the unfollow finished.
        waitFor(() -> ((RecyclerView) mine.findViewById(R.id.profileList)).getChildCount() == 0);
    }

    @Test
    public void listAndRowsAreOwnOnlyForTheSessionUsersExactId() {
        // The session id is part of meera's id and of asha's, her one row.
        signIn("a@example.com");
        // The list belongs to a user whose id merely contains the session id, so its one row must
        // still count as another person's: the button stays visible and offers Follow, which only
        // holds if ownership is tested by equality rather than containment.
        Intent meera = new Intent(context(), FollowingActivity.class).putExtra("id", "meera@example.com");
        FollowingActivity following = openList(FollowingActivity.class, meera, 1);
        assertEquals(View.VISIBLE, button(following, 0).getVisibility());
        assertEquals("Follow +", button(following, 0).getText().toString());
    }

    @Test
    public void listErrorRepliesShowNoRows() {
        signIn("asha@example.com");
        // An unknown user: the server's {"success":false} ends the loader with no list.
        Intent unknown = new Intent(context(), FollowersActivity.class).putExtra("id", "nobody@example.com");
        // Built without openList because no rows are ever expected, so there is no count to wait
        // for.
        FollowersActivity followers = Robolectric.buildActivity(FollowersActivity.class, unknown).setup().get();
        waitFor(() -> followers.findViewById(R.id.loading).getVisibility() == View.GONE);
        // A null adapter shows the failed reply never reached the point of building a list.
        assertNull(((RecyclerView) followers.findViewById(R.id.profileList)).getAdapter());

        // No server: the error reply's message.
        backend.stop();
        Intent ravi = new Intent(context(), FollowingActivity.class).putExtra("id", "ravi@example.com");
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class, ravi).setup().get();
        waitFor(() -> following.findViewById(R.id.loading).getVisibility() == View.GONE);
        // With the server stopped the request fails outright and the screen reports it with this
        // toast after hiding its loader.
        assertEquals("Error Loading Following list.", ShadowToast.getTextOfLatestToast());
    }
}
