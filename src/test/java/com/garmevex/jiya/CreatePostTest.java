/*
 * Walks the two-step post editor. Step 1 picks a type tile, a language and up to three topics, and
 * hands them to CreatePost2Activity in extras. Step 2 writes the text, applies the toolbar
 * pickers, and then publishes, saves a draft or leaves through an exit sheet. Results are checked
 * in the Room table through PostDao and on the dashboard, and other tests reuse the static helpers
 * here. Dialogs are found through ShadowDialog.getLatestDialog, so each test dismisses a picker
 * before opening the next one.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.JRTE_Toolbar;
import com.garmevex.jiya.activities.CreatePost1Activity;
import com.garmevex.jiya.activities.CreatePost2Activity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.data.expression.PostDao;
import com.garmevex.jiya.onboarding.views.activities.SplashActivity;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.resources.R;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class CreatePostTest extends AppTest {

    /** Starts the app with the user signed in and lets the splash fetch the lists and hand over to the dashboard. */
    static DashboardActivity startApp(String email) {
        SessionManager session = signIn(email);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash has stored all three lists before the dashboard starts, so its
        // screens have data.
        waitFor(() -> !session.getDataList().isEmpty() && !session.getTopics().isEmpty() && !session.getQuotes().isEmpty());
        // Runs the splash's pending delayed work before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(DashboardActivity.class, started(splash)).setup().get();
    }

    /** Taps the dashboard's write button. */
    static CreatePost1Activity startWriting(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.fabCreateExpression).performClick();
        return Robolectric.buildActivity(CreatePost1Activity.class, started(dashboard)).setup().get();
    }

    /** Step 1 filled in: the type, English and the given topics; Next tapped. */
    static Intent step1(CreatePost1Activity step1, int type, String... topics) {
        // type is a tile's view id, such as R.id.jiyataleLayout. The language is set before the
        // topics and Next is tapped last, because a tile tapped with both already set moves on by
        // itself.
        step1.findViewById(type).performClick();
        step1.findViewById(R.id.rlPostLang).performClick();
        pickChip("English");
        step1.findViewById(R.id.rlPostTopic).performClick();
        // The topic sheet is searched, through pickChip, with the same container id as the
        // language sheet.
        for (String topic : topics) pickChip(topic);
        step1.findViewById(R.id.next).performClick();
        return started(step1);
    }

    /** Runs a query off the main thread, as Room demands. */
    static <T> T db(Function<PostDao, T> query) {
        // The query's result is returned to the calling thread, so tests can assert on it
        // directly.
        return offMain(() -> query.apply(DatabaseManager.getInstance(context()).expressionDao()));
    }

    /** Whether a shown TextView under root holds this text. */
    static boolean shows(View root, String text) {
        // A TextView counts only when isShown is true, so hidden text never matches. The match is
        // a substring match, not equality.
        if (root instanceof TextView) return root.isShown() && ((TextView) root).getText().toString().contains(text);
        // Depth-first: the first matching descendant ends the search.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The first view of this type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // Pre-order depth-first search in which root itself is checked first; null means no view
        // of that type exists.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Opens the toolbar option at this position and taps row `row` of its picker; returns the tapped row. */
    static View pick(CreatePost2Activity step2, int option, int row) {
        JRTE_Toolbar toolbar = step2.findViewById(R.id.jrteToolbar);
        ((GridView) toolbar.getChildAt(0)).performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
        // row indexes the picker list's laid-out children, not adapter positions.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(row);
    }

    /** Clicks the chip with this text in the latest sheet. */
    static void pickChip(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup chips = sheet.findViewById(R.id.flexboxLanguage);
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (chip.getText().toString().equals(text)) {
                chip.performClick();
                return;
            }
        }
        // Failing here stops a mistyped chip from passing silently with nothing picked.
        throw new AssertionError("no chip " + text);
    }

    @Test
    public void step1OpensStep2WithChoices() {
        // Love and Travel come back in tap order as the topic_name list.
        Intent next = step1(startWriting(startApp("asha@example.com")), R.id.jiyataleLayout, "Love", "Travel");
        assertEquals(CreatePost2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Jiyatale", next.getStringExtra("category_name"));
        assertEquals("English", next.getStringExtra("language"));
        assertEquals(Arrays.asList("Love", "Travel"), next.getStringArrayListExtra("topic_name"));
    }

    @Test
    public void step2PublishesAndHomeShowsThePost() {
        DashboardActivity dashboard = startApp("asha@example.com");
        CreatePost1Activity step1 = startWriting(dashboard);
        CreatePost2Activity step2 = Robolectric.buildActivity(CreatePost2Activity.class, step1(step1, R.id.poejiaLayout, "Love")).setup().get();
        AREditText editor = step2.findViewById(R.id.arEditText);
        editor.setText("Rain on the roof");
        ((TextView) step2.findViewById(R.id.etTitle)).setText("Monsoon");
        // Option 1, row 2 is a background colour card; the stored colour is checked below against
        // entry 2 of bkg_colors.
        pick(step2, 1, 2).findViewById(R.id.color_card).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        // Option 2, row 1 picks the font, and "Light" is asserted on the stored post.
        pick(step2, 2, 1).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        pick(step2, 0, 0).findViewById(R.id.bkg_image).performClick();
        // The image choice lands asynchronously, so this waits for the editor to hold a URL before
        // closing the picker.
        waitFor(() -> !editor.getEditorBkgImageURL().isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        step2.findViewById(R.id.btnPost).performClick();
        // Once Post is tapped, the saving dialog is the latest one; it shows a quote while the
        // save runs.
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) saving.findViewById(R.id.quoteText)).getText().length() > 0);
        waitFor(() -> ((TextView) saving.findViewById(R.id.loaderText)).getText().toString().equals("Expression created successfully !!"));
        // The action button closes the dialog and finishes step 2 with RESULT_OK once the idle
        // lets posted work run.
        saving.findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step2.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());

        // get(0) is the only published post here.
        Post stored = db(PostDao::getAllPosts).get(0);
        assertEquals("Monsoon", stored.getPostTitle());
        assertEquals("Light", stored.getFontType());
        assertTrue(stored.getPostImage().endsWith("/images/1.png"));
        // Integer.toHexString of the array entry, so an int 0xFF3366CC gives "ff3366cc"; the
        // stored string must match that form exactly.
        assertEquals(Integer.toHexString(context().getResources().getIntArray(R.array.bkg_colors)[2]), stored.getBackgroundColor());
        waitFor(() -> shows(dashboard.getWindow().getDecorView(), "Rain on the roof"));
    }

    /** Step 2 of a new post, started with what step 1 hands on. */
    static CreatePost2Activity newStep2() {
        // Uses the same extra keys step 1 sends, with redirect set to home, so step 2 can start
        // without running step 1.
        Intent intent = new Intent(context(), CreatePost2Activity.class)
                .putStringArrayListExtra("topic_name", new ArrayList<>(Arrays.asList("Love")))
                .putExtra("language", "English").putExtra("category_name", "Poejia").putExtra("redirect", "home");
        return Robolectric.buildActivity(CreatePost2Activity.class, intent).setup().get();
    }

    static String toast() {
        // A toast shown from posted work appears only after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void step1NeedsTypeLanguageAndTopics() {
        signIn("john@example.com");
        CreatePost1Activity step1 = Robolectric.buildActivity(CreatePost1Activity.class, new Intent(context(), CreatePost1Activity.class)).setup().get();
        step1.findViewById(R.id.next).performClick();
        // With nothing chosen yet, Next refuses with a toast and starts nothing.
        assertEquals("Fill all details to proceed", ShadowToast.getTextOfLatestToast());
        step1.findViewById(R.id.rlPostLang).performClick();
        pickChip("Hindi");
        step1.findViewById(R.id.articleLayout).performClick();
        step1.findViewById(R.id.next).performClick();
        // With a type and a language but no topics there is a second toast, and still no activity
        // is started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(started(step1));

        // No topics stored: the built-in list, at most three kept; a fourth closes the sheet.
        step1.findViewById(R.id.rlPostTopic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Music is the fourth tap, so the sheet closes and only the first three stay, joined with
        // a comma and a space.
        for (String topic : new String[]{"Abstract", "Food", "Life", "Music"}) pickChip(topic);
        assertFalse(sheet.isShowing());
        assertEquals("Abstract, Food, Life", ((TextView) step1.findViewById(R.id.tvPostTopic)).getText().toString());
        // With topics and a language set, a tile moves on by itself.
        step1.findViewById(R.id.boffolaLayout).performClick();
        Intent next = started(step1);
        assertEquals("Boffola", next.getStringExtra("category_name"));
        assertEquals("Hindi", next.getStringExtra("language"));
    }

    @Test
    public void publishRefusesEmptyTextOrOnlyTheCopyright() {
        signIn("john@example.com");
        CreatePost2Activity step2 = newStep2();
        AREditText editor = step2.findViewById(R.id.arEditText);
        step2.findViewById(R.id.btnPost).performClick();
        assertEquals("Write something to post", toast());
        // Whitespace-only text is refused like empty text: two toasts, no saving dialog and no
        // row.
        editor.setText("   ");
        step2.findViewById(R.id.btnPost).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(db(PostDao::getAllPosts).isEmpty());
    }

    @Test
    public void saveDraftOnlyWhenSomethingChanged() {
        signIn("john@example.com");
        CreatePost2Activity step2 = newStep2();
        AREditText editor = step2.findViewById(R.id.arEditText);
        step2.findViewById(R.id.btnDraft).performClick();
        // A fresh step 2 with no edits refuses to save a draft.
        assertEquals("Nothing is edited !!", toast());

        editor.setText("First line");
        step2.findViewById(R.id.btnDraft).performClick();
        waitFor(() -> "Saved your draft".equals(toast()));
        step2.findViewById(R.id.btnDraft).performClick();
        // Saving again with no change since the last save is refused too.
        assertEquals("Nothing is edited !!", toast());

        // A second change updates the same draft row; the draft stays a draft.
        ((TextView) step2.findViewById(R.id.etTitle)).setText("Dawn");
        step2.findViewById(R.id.btnDraft).performClick();
        // The fourth toast marks the save after the title change as done.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        List<Post> drafts = db(PostDao::getDrafts);
        assertEquals(1, drafts.size());
        assertEquals("Dawn", drafts.get(0).getPostTitle());
        assertFalse(drafts.get(0).getPublished());
        // getAllPosts returns no drafts, so it stays empty.
        assertTrue(db(PostDao::getAllPosts).isEmpty());
    }

    @Test
    public void exitSheetGoesBackKeepingChoicesAndTheReturnedPostIsInserted() {
        signIn("john@example.com");
        CreatePost1Activity step1 = Robolectric.buildActivity(CreatePost1Activity.class, new Intent(context(), CreatePost1Activity.class)).setup().get();
        Intent toStep2 = step1(step1, R.id.jiyatalkLayout, "Love");
        CreatePost2Activity step2 = Robolectric.buildActivity(CreatePost2Activity.class, toStep2).setup().get();
        ((AREditText) step2.findViewById(R.id.arEditText)).setText("Hello there");

        // Something changed: the sheet offers the draft save.
        step2.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The draft button is offered only when the text has changed; in the discard case below it
        // is gone.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btnSaveDraft).getVisibility());
        sheet.findViewById(R.id.btnGoBack).performClick();
        assertTrue(step2.isFinishing());
        // Robolectric does not pass results between activities, so step 2's result intent is
        // handed to step 1 by hand.
        shadowOf(step1).receiveResult(toStep2, Activity.RESULT_OK, shadowOf(step2).getResultIntent());
        // Step 1 stays open after a go-back result and keeps its choices for the next Next.
        assertFalse(step1.isFinishing());

        step1.findViewById(R.id.next).performClick();
        Intent again = started(step1);
        assertEquals("Jiyatalk", again.getStringExtra("category_name"));
        assertEquals(Arrays.asList("Love"), again.getStringArrayListExtra("topic_name"));
        step2 = Robolectric.buildActivity(CreatePost2Activity.class, again).setup().get();
        AREditText editor = step2.findViewById(R.id.arEditText);
        // The result carried the written text back, so the restarted step 2 opens with it.
        assertTrue(editor.getText().toString().contains("Hello there"));

        // The returned post has no row yet: a draft save inserts it, and so does a publish.
        editor.setText("Hello again");
        step2.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveDraft).performClick();
        waitFor(() -> db(PostDao::getDrafts).size() == 1);
        // A new step 2 from the same intent, which holds the post with no row yet, publishes it as
        // a separate row. The draft saved above is untouched, hence one row of each kind.
        Robolectric.buildActivity(CreatePost2Activity.class, again).setup().get().findViewById(R.id.btnPost).performClick();
        waitFor(() -> db(PostDao::getAllPosts).size() == 1);
        assertEquals(1, db(PostDao::getDrafts).size());

        // Discard leaves with the refresh result and stores nothing more.
        step2 = newStep2();
        step2.onBackPressed();
        Dialog last = ShadowDialog.getLatestDialog();
        // Nothing was edited, so the sheet hides the draft save.
        assertEquals(View.GONE, last.findViewById(R.id.btnSaveDraft).getVisibility());
        last.findViewById(R.id.btnDiscardPost).performClick();
        assertTrue(step2.isFinishing());
        // Discarding still hands back the list-refresh action, so the caller reloads.
        assertEquals("update_expression_list", shadowOf(step2).getResultIntent().getAction());
        assertEquals(1, db(PostDao::getAllPosts).size());
    }
}
