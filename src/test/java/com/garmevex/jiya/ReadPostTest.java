/*
 * Exercises DetailedPostActivity for a post reached two ways: by tapping its dashboard card after
 * storing it in the local database, or by a notification that carries only a server post id.
 * openFromHome and openFromNotification walk the app from SplashActivity as a user would, building
 * each next activity from the intent the previous one started. Other helpers find the alert on
 * screen, press its buttons and pick popup menu items. The tests then check rendering, the
 * show-more limit, error dialogs, sharing, editing and deleting.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.i_2;
import com.chinalwb.are.render.AreTextView;
import com.garmevex.jiya.activities.CreatePost2Activity;
import com.garmevex.jiya.activities.DetailedPostActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.dialog.ShareBottomSheet;
import com.garmevex.jiya.onboarding.views.activities.SplashActivity;
import com.garmevex.resources.R;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Arrays;

/** Reading a post, by card and by id; sharing it; editing and deleting it. */
public class ReadPostTest extends AppTest {

    /**
     * The trimmed text of this HTML is what the rendered content and the copied text are compared
     * against.
     */
    private static final String RAIN = "<p>Rain taps the glass</p>";

    /**
     * Builds an unsaved post with fixed fields; topics and topicIds are parallel lists, and the
     * background colour is hex without a leading '#'.
     */
    private static Post post(String content) {
        Post p = new Post();
        p.setPostTitle("Rain");
        p.setPostType("Poejia");
        p.setPostContent(content);
        p.setPostLanguage("English");
        p.setFontType("Mono");
        p.setTopics(Arrays.asList("Nature", "Love"));
        p.setTopicIds(Arrays.asList("t2", "t1"));
        p.setBackgroundColor("FFE0B2");
        p.setTextAlignment("center");
        p.setPublished(true);
        p.setCreatedAt("2024-07-12T06:15:00.000Z");
        p.setLastModified("2024-07-12T06:15:00.000Z");
        return p;
    }

    /** Runs a database call off the main thread, as Room requires. */
    private static DatabaseManager database() {
        // Returns the singleton database manager, and callers still wrap each DAO call in offMain.
        return DatabaseManager.getInstance(context());
    }

    /** Signs asha in, stores the post, starts the app and taps the post's card on Home. */
    private DetailedPostActivity openFromHome(Post p) {
        signIn("asha@example.com");
        // The row must exist before the splash starts, so that the dashboard lists it.
        offMain(() -> database().expressionDao().insertPost(p));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of main-looper time lets the splash's timed hand-over start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, started(splash)).setup().get();
        RecyclerView categories = dashboard.findViewById(R.id.rvPostList);
        // The dashboard fills its category rows asynchronously, and the first row's inner list
        // holds the stored post's card.
        waitFor(() -> categories.getChildCount() > 0);
        RecyclerView cards = categories.getChildAt(0).findViewById(R.id.rvPosts);
        cards.getChildAt(0).performClick();
        // Tapping the card starts DetailedPostActivity, which is built here from the intent the
        // dashboard started.
        return Robolectric.buildActivity(DetailedPostActivity.class, started(dashboard)).setup().get();
    }

    /** Starts the app and hands the splash a notification for the post with that server id. */
    private DetailedPostActivity openFromNotification(String serverId) {
        signIn("asha@example.com");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // newIntent delivers the notification extras to the splash that is already running, as a
        // tap on a notification does.
        splash.newIntent(new Intent().putExtra("notificationType", "post").putExtra("goToPostId", serverId));
        Intent intent = started(splash.get());
        // A "post" notification routes straight to the post screen, skipping the dashboard.
        assertEquals(DetailedPostActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailedPostActivity.class, intent).setup().get();
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Also returns null once the latest dialog has been dismissed, so tests can check that no
        // alert is on screen.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Presses a button of the dialog on screen and lets it close. */
    private static void press(int button) {
        latestAlert().getButton(button).performClick();
        // Idling lets the click handler and the dialog's dismissal run before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseFromMenu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is invoked directly with the chosen menu item instead of clicking through
        // the menu's views.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void readsPostFromHomeCard() {
        DetailedPostActivity activity = openFromHome(post(RAIN));
        AreTextView content = activity.findViewById(R.id.tvPostContent);
        // Rendering the HTML paragraph adds surrounding line breaks, hence the trim.
        assertEquals("Rain taps the glass", content.getText().toString().trim());
        // The font name "Mono" maps to a typeface through AREditText.typefaceOf, the same name the
        // post stores.
        assertEquals(AREditText.typefaceOf(activity, "Mono"), content.getTypeface());
        // Masking keeps only the vertical gravity bits, so the horizontal part does not affect the
        // comparison.
        assertEquals(Gravity.CENTER_VERTICAL, content.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        // "FFE0B2" gains a full alpha byte, giving 0xFFFFE0B2.
        assertEquals(0xFFFFE0B2, ((ColorDrawable) content.getBackground()).getColor());
        assertEquals("Poejia", ((Chip) activity.findViewById(R.id.categoryType)).getText().toString());
        RecyclerView tags = activity.findViewById(R.id.rvTags);
        assertEquals(2, tags.getAdapter().getItemCount());
        // Tags keep the post's topic order, and each name is prefixed with '#'.
        assertEquals("#Nature", ((TextView) tags.getChildAt(0).findViewById(R.id.tagName)).getText().toString());
        assertEquals("Rain", text(activity, R.id.tvPostTitle));
        assertTrue(text(activity, R.id.tvPostedDate).endsWith("2024"));
        // Date and time are checked by shape only (two-digit hours and minutes with AM or PM), so
        // the exact hour shown does not matter.
        assertTrue(text(activity, R.id.tvPostedTime).matches("\\d\\d:\\d\\d [AP]M"));
        // A one-paragraph post fits, so the show-more control stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvShowMore).getVisibility());
    }

    @Test
    public void showMoreOnlyPastHeightLimitAndImageOverColour() {
        StringBuilder html = new StringBuilder();
        // Sixty paragraphs give more lines than the content view may show at first.
        for (int i = 0; i < 60; i++) html.append("<p>line ").append(i).append("</p>");
        Post p = post(html.toString());
        // An image URL on the backend's post service makes the content load a picture.
        p.setPostImage(backend.getPostServiceUrl() + "images/1.png");
        DetailedPostActivity activity = openFromHome(p);
        // Idling lets layout run, which is when the line limit is computed.
        shadowOf(Looper.getMainLooper()).idle();
        AreTextView content = activity.findViewById(R.id.tvPostContent);
        View showMore = activity.findViewById(R.id.tvShowMore);
        assertEquals(View.VISIBLE, showMore.getVisibility());
        // The limit is the number of whole lines that fit: i_2.b minus top and bottom padding,
        // divided by line height with integer division. For example, 960 - 16 - 16 = 928, and 928
        // / 46 gives 20.
        int fit = (i_2.b - content.getPaddingTop() - content.getPaddingBottom()) / content.getLineHeight();
        assertEquals(fit, content.getMaxLines());
        // Clicking removes the limit, so all 60 lines may show, and hides the control.
        showMore.performClick();
        assertEquals(View.GONE, showMore.getVisibility());
        assertTrue(content.getMaxLines() >= 60);
        // Once the image has loaded, it replaces the colour background.
        waitFor(() -> content.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void readsPostById() {
        DetailedPostActivity activity = openFromNotification("p101");
        // The post is fetched from the server, so the test waits until its title appears.
        waitFor(() -> "Monsoon Window".equals(text(activity, R.id.tvPostTitle)));
        assertTrue(((TextView) activity.findViewById(R.id.tvPostContent)).getText().toString().startsWith("Rain taps the glass,"));
        assertEquals("Poejia", ((Chip) activity.findViewById(R.id.categoryType)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void fetchErrorReplies() {
        // An unknown id: the download error dialog, whose OK closes the screen.
        DetailedPostActivity unknown = openFromNotification("p999");
        // The reply for an unknown id arrives later, so the alert is awaited.
        waitFor(() -> latestAlert() != null);
        assertEquals("Post Download Error !", title(latestAlert()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(unknown.isFinishing());

        // Left before the reply: the reply is dropped, with no dialog.
        Intent p999 = new Intent(context(), DetailedPostActivity.class).putExtra("postId", "p999");
        // The activity is destroyed before its request can reply, and a reply after destroy must
        // not show a dialog.
        Robolectric.buildActivity(DetailedPostActivity.class, p999).create().destroy();
        MyProfileTest.settle();
        assertNull(latestAlert());

        // The service down: no dialog, the loader goes away.
        backend.stop();
        DetailedPostActivity down = openFromNotification("p101");
        waitFor(() -> down.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertNull(latestAlert());

        // Offline: the no-network dialog at once, whose OK closes the screen.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        DetailedPostActivity offline = openFromNotification("p101");
        // The network check happens before any request, so the dialog is already showing without
        // waiting.
        assertEquals("No network!", title(latestAlert()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void sharesPostAsImageAndCopiesText() {
        DetailedPostActivity activity = openFromHome(post(RAIN));
        activity.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom sheet is found under its class's simple name used as the fragment tag.
        ShareBottomSheet sheet = (ShareBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareBottomSheet.class.getSimpleName());
        sheet.requireView().findViewById(R.id.btnShareImg).performClick();
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        // The sheet closes after its first action, so it is opened again and looked up anew.
        activity.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (ShareBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareBottomSheet.class.getSimpleName());
        sheet.requireView().findViewById(R.id.btnCopyLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the post's rendered text on the clipboard, trimmed here as in
        // readsPostFromHomeCard.
        assertEquals("Rain taps the glass", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());

        // A sheet still shown when the screen is recreated, as on a rotation, is restored.
        activity.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating with the sheet still shown must restore it; the test passes as long as
        // nothing throws.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsPostAndReadsItAgain() {
        DetailedPostActivity activity = openFromHome(post(RAIN));
        activity.findViewById(R.id.ibOptions).performClick();
        chooseFromMenu(R.id.action_edit);
        Intent edit = started(activity);
        assertEquals(CreatePost2Activity.class.getName(), edit.getComponent().getClassName());
        // With true as the default, the check fails if the extra is absent, so the edit screen
        // must receive false explicitly.
        assertFalse(edit.getBooleanExtra("isNewPost", true));

        // The editor opened with the edit intent starts filled with the existing post's content.
        CreatePost2Activity step2 = Robolectric.buildActivity(CreatePost2Activity.class, edit).setup().get();
        AREditText editor = step2.findViewById(R.id.arEditText);
        assertTrue(editor.getText().toString().contains("Rain taps the glass"));
        editor.setText("Snow on the sill");
        step2.findViewById(R.id.btnPost).performClick();
        // Posting shows a dialog whose action button becomes visible when saving is done.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.actionButton).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionButton).performClick();
        assertTrue(step2.isFinishing());

        // Robolectric does not pass results between activities, so the editor's result code and
        // intent are delivered to the post screen by hand.
        shadowOf(activity).receiveResult(edit, shadowOf(step2).getResultCode(), shadowOf(step2).getResultIntent());
        // The post screen reloads its content when that result arrives.
        waitFor(() -> text(activity, R.id.tvPostContent).contains("Snow on the sill"));
    }

    @Test
    public void deletesPostAfterConfirmation() {
        DetailedPostActivity activity = openFromHome(post(RAIN));
        // A one-element array lets the anonymous receiver record a value the test can read
        // afterwards.
        boolean[] refreshed = new boolean[1];
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent i) {
                        // Set to true only when the broadcast asks to redirect to "home".
                        refreshed[0] = "home".equals(i.getStringExtra("redirect"));
                    }
                }, new android.content.IntentFilter("update_expression_list"));

        // Cancel keeps the post.
        activity.findViewById(R.id.ibOptions).performClick();
        chooseFromMenu(R.id.action_delete);
        assertEquals("Delete Post?", title(latestAlert()));
        // Cancelling leaves the screen open and the local table with its one post.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals(1, (int) offMain(() -> database().expressionDao().getPostCount()));

        // Confirm removes the row, broadcasts the refresh and closes.
        activity.findViewById(R.id.ibOptions).performClick();
        chooseFromMenu(R.id.action_delete);
        // Confirming deletes the row, broadcasts "update_expression_list" with redirect "home" and
        // finishes; this happens after background work, hence the wait.
        press(AlertDialog.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
        assertTrue(refreshed[0]);
        assertEquals(0, (int) offMain(() -> database().expressionDao().getPostCount()));
    }
}
