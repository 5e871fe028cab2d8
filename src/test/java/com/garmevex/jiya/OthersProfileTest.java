/*
 * Drives ProfileActivity under Robolectric for a signed-in viewer looking at someone else's
 * profile. It checks the shown fields, the one-time share tooltip, following and unfollowing,
 * privacy rules, server error replies, the picture dialog and the share chooser. Each test signs a
 * user in with signIn, opens a profile with open and then reads or clicks views. Expected names,
 * counts and follow relations all come from the backend's seeded users.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmevex.jiya.activities.FollowersActivity;
import com.garmevex.jiya.activities.ProfileActivity;
import com.garmevex.jiya.home.HomeActivity;
import com.garmevex.jiya.profile.ProfilePictureDialog;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.resources.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/** Another user's profile: ProfileActivity opened with another user's id. */
public class OthersProfileTest extends AppTest {

    /** Opens userId's profile as the app does: ProfileActivity with the "userId" extra. */
    static ProfileActivity open(String userId) {
        // The profile to show travels in the "userId" extra; setup runs create, start and resume,
        // so the activity begins its load at once.
        Intent intent = new Intent(context(), ProfileActivity.class).putExtra("userId", userId);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Returning before the loading view is GONE would let assertions read empty placeholders;
        // waiting here means every caller sees the server's answer.
        waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        return activity;
    }

    private static PopupWindow latestPopup() {
        // Robolectric's shadow of the application remembers the most recently shown PopupWindow,
        // so the tooltip can be reached without a reference from the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsAnotherUsersProfileAndItsTooltipOnce() {
        SessionManager session = signIn("asha@example.com");
        ProfileActivity activity = open("ravi@example.com");
        // asha follows ravi in the seed, hence "Following" on the button and the full public
        // details.
        assertEquals("Ravi Kumar", text(activity, R.id.tvUserName));
        assertEquals("Joined: 22 Mar 2023", text(activity, R.id.tvJoiningDate));
        assertEquals("1", text(activity, R.id.tvPostCount));
        assertEquals("2", text(activity, R.id.tvFollowerCount));
        assertEquals("1", text(activity, R.id.tvFollowingCount));
        assertEquals("Following", text(activity, R.id.tvFollowUser));
        assertEquals("Short quotes, long walks.", text(activity, R.id.tvBio));
        assertEquals("Celebrates birthday on 14 February", text(activity, R.id.tvBirthdate));
        assertEquals("Lives in Delhi", text(activity, R.id.tvLocation));
        assertEquals("Loves to read in English", text(activity, R.id.tvLanguage));
        android.view.ViewGroup chips = activity.findViewById(R.id.chipGroupTopics);
        assertEquals(1, chips.getChildCount());

        // The first profile visit shows the share tooltip as a popup whose content view is a
        // single TextView.
        PopupWindow tooltip = latestPopup();
        assertEquals("Share this profile with your friends", ((TextView) tooltip.getContentView()).getText().toString());
        // Two seconds of main-looper time lets the tooltip's timed dismissal run, and afterwards
        // the session records that it has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(tooltip.isShowing());
        assertTrue(session.isProfileTooltipShown());
        // Opening another profile shows no new popup, so the latest popup is still the same
        // instance: the tooltip appears once per session, not once per profile.
        open("john@example.com");
        assertSame(tooltip, latestPopup());
    }

    @Test
    public void followAndUnfollowChangeCountAndButtonAfterTheServerAgrees() {
        signIn("asha@example.com");
        ProfileActivity activity = open("john@example.com");
        TextView button = activity.findViewById(R.id.tvFollowUser);
        assertEquals("Follow", button.getText().toString());
        // A zero count opens no list.
        activity.findViewById(R.id.tvFollowerCount).performClick();
        assertNull(started(activity));

        // While the follow request is in flight, the button is hidden and its loader shown, and
        // the count stays at 0 until the server replies.
        button.performClick();
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.followLoader).getVisibility());
        assertEquals("0", text(activity, R.id.tvFollowerCount));
        // The button reappears only once the reply has been handled, so its visibility is the
        // signal that the count and label are updated.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("1", text(activity, R.id.tvFollowerCount));
        assertEquals("Following", button.getText().toString());
        // The label under the count opens the same list, and the follower list is asked for by the
        // profile's id in the "id" extra.
        activity.findViewById(R.id.stat_detail_2).performClick();
        Intent list = started(activity);
        assertEquals(FollowersActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("john@example.com", list.getStringExtra("id"));
        // A fresh activity reloads from the server, so seeing 1 there shows the follow was stored
        // and not just drawn locally.
        assertEquals("1", text(open("john@example.com"), R.id.tvFollowerCount));

        // Clicking the same button again unfollows, taking the count from 1 back to 0.
        button.performClick();
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("0", text(activity, R.id.tvFollowerCount));
        assertEquals("Follow", button.getText().toString());
    }

    @Test
    public void privateProfileShowsItsDetailsOnlyToFollowers() {
        // john does not follow meera, whose profile is private in the seed.
        signIn("john@example.com");
        ProfileActivity activity = open("meera@example.com");
        assertEquals("Meera Iyer", text(activity, R.id.tvUserName));
        // Only the name and the private card show; public info and topics are hidden and the bio
        // stays empty. Every count and its label are disabled, so no list can be opened.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardPrivateProfile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cardPublicInfo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cardTopics).getVisibility());
        assertEquals("", text(activity, R.id.tvBio));
        for (int id : new int[]{R.id.tvPostCount, R.id.stat_detail_1, R.id.tvFollowerCount, R.id.stat_detail_2,
                R.id.tvFollowingCount, R.id.stat_detail_3})
            assertFalse(activity.findViewById(id).isEnabled());

        // Signing in as asha, who follows meera, and opening a fresh activity shows the full
        // profile, with languages joined by ", ".
        signIn("asha@example.com");
        activity = open("meera@example.com");
        assertEquals("Following", text(activity, R.id.tvFollowUser));
        assertEquals(View.GONE, activity.findViewById(R.id.cardPrivateProfile).getVisibility());
        assertEquals("Letters I never sent.", text(activity, R.id.tvBio));
        assertEquals("Loves to read in English, Tamil", text(activity, R.id.tvLanguage));
        assertTrue(activity.findViewById(R.id.tvFollowerCount).isEnabled());
    }

    @Test
    public void serverErrorRepliesAreShown() {
        // An unknown user: the error dialog, whose button leaves the screen for home.
        signIn("asha@example.com");
        ProfileActivity activity = open("nobody@example.com");
        // The error dialog appears with the failed load, which open has already waited for.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Sorry, we could not show this profile."));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's handler, which finishes the activity and starts HomeActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());

        // A follow that the server refuses (the viewer is unknown to it) changes nothing.
        signIn("zoe@example.com");
        // zoe has a local session but is unknown to the server, so her follow request is refused.
        activity = open("ravi@example.com");
        TextView button = activity.findViewById(R.id.tvFollowUser);
        button.performClick();
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        // On refusal a toast is shown, and the count and label keep the values they had before the
        // click.
        assertEquals("Failed to follow user.", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(activity, R.id.tvFollowerCount));
        assertEquals("Follow", button.getText().toString());
    }

    @Test
    public void profilePictureLoadsAndTheCloseAreaDismisses() throws Exception {
        signIn("asha@example.com");
        ProfileActivity activity = open("ravi@example.com");
        // Tapping the photo opens a ProfilePictureDialog that loads the image itself.
        activity.findViewById(R.id.ivProfilePic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProfilePictureDialog);
        View close = dialog.findViewById(R.id.layoutClose);
        // The close area turns visible once loading ends; by then the loader is gone, the image
        // view has a drawable and no toast reports a failure.
        waitFor(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.loader).getVisibility());
        assertNotNull(((ImageView) dialog.findViewById(R.id.ivUserPic)).getDrawable());
        assertNull(ShadowToast.getLatestToast());
        close.performClick();
        assertFalse(dialog.isShowing());

        // A profile with no privacy policy, not followed, opens its picture as well.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // The fourth user entry in the seed loses its "privacyPolicy" field, and the edited seed
        // is written to a temporary file.
        seed.getAsJsonArray("users").get(3).getAsJsonObject().remove("privacyPolicy");
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The running backend is stopped and started again, with the "backend.seed" property
        // pointing at the edited file.
        backend.stop();
        System.setProperty("backend.seed", file.toString());
        try {
            startBackend();
        } finally {
            // Clearing the property in finally means later starts read the default seed even if
            // this start throws.
            System.clearProperty("backend.seed");
        }
        // Resetting ensures getLatestDialog can only return a dialog opened after this point, not
        // the one from the first half.
        ShadowDialog.reset();
        open("john@example.com").findViewById(R.id.ivProfilePic).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProfilePictureDialog);
    }

    @Test
    public void sharesTheProfileTextThroughTheChooser() {
        signIn("asha@example.com");
        ProfileActivity activity = open("ravi@example.com");
        // Sharing builds a chooser around an ACTION_SEND intent whose plain text names the
        // profile's owner.
        activity.findViewById(R.id.ivShareJiyan).performClick();
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Read the writings of Ravi Kumar on JIYA", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
