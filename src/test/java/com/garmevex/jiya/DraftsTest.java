/*
 * Checks the drafts screen and PostDao's split between drafts and published posts. Posts are built
 * as step 2 would build them and stored straight through the DAO off the main thread. The drafts
 * list is then driven through its checkboxes, delete confirmation and row taps, with edits done in
 * CreatePost2Activity and results handed back by hand. The last test asserts DAO queries directly,
 * including updates keyed by the row's count and deletes by id.
 */
package com.garmevex.jiya;

import static com.garmevex.jiya.CreatePostTest.db;
import static com.garmevex.jiya.CreatePostTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.garmevex.jiya.activities.CreatePost2Activity;
import com.garmevex.jiya.activities.DraftsActivity;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.data.expression.PostDao;
import com.garmevex.jiya.util.TimeUtils;
import com.garmevex.resources.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class DraftsTest extends AppTest {

    /** A post as step 2 builds it. */
    static Post post(String type, String text, boolean published) {
        Post post = new Post();
        post.setPostType(type);
        // Content is stored as HTML, so tests match text with contains rather than equality.
        post.setPostContent("<p>" + text + "</p>");
        post.setPostLanguage("English");
        post.setTopics(Arrays.asList("Love", "Life"));
        post.setTextAlignment("top");
        post.setCreatedAt(TimeUtils.getCurrentTimestamp());
        post.setLastModified(TimeUtils.getCurrentTimestamp());
        post.setPublished(published);
        return post;
    }

    static long store(Post post) {
        // Returns the new row's id from insertPost; the DAO test relies on ids increasing.
        return db(dao -> dao.insertPost(post));
    }

    static DraftsActivity openDrafts(Intent intent, int rows) {
        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, intent).setup().get();
        // Waits until exactly this many rows are laid out, so callers start with the list filled.
        waitFor(() -> list(drafts).getChildCount() == rows);
        return drafts;
    }

    static RecyclerView list(DraftsActivity drafts) {
        return drafts.findViewById(R.id.rvDraftList);
    }

    static CheckBox box(DraftsActivity drafts, int row) {
        // Idles first so that a check state changed by a posted update is current when read.
        shadowOf(Looper.getMainLooper()).idle();
        return list(drafts).getChildAt(row).findViewById(R.id.cbDraft);
    }

    /** Taps the delete button and answers its confirmation. */
    static void delete(DraftsActivity drafts, int answer) {
        drafts.findViewById(R.id.btnDeleteDraft).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draftsFromHomeDeleteOpenPublishAndBack() {
        // The drafts are stored before the app starts, so the Home drafts entry and the list both
        // see them.
        store(post("Poejia", "Old idea", false));
        store(post("Article", "Second thought", false));
        DashboardActivity dashboard = CreatePostTest.startApp("asha@example.com");
        dashboard.findViewById(R.id.tvDrafts).performClick();
        DraftsActivity drafts = openDrafts(started(dashboard), 2);

        box(drafts, 0).performClick();
        // The delete button appears once a row is checked.
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.btnDeleteDraft).getVisibility());
        delete(drafts, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list(drafts).getChildCount() == 1);
        assertEquals(1, db(PostDao::getDrafts).size());

        list(drafts).getChildAt(0).findViewById(R.id.tvPostText).performClick();
        // Tapping a row's text opens step 2 for a result with draftRequestCode, so the list can
        // react when the edit returns.
        ShadowActivity.IntentForResult open = shadowOf(drafts).getNextStartedActivityForResult();
        assertEquals(StatusCodes.draftRequestCode, open.requestCode);
        CreatePost2Activity step2 = Robolectric.buildActivity(CreatePost2Activity.class, open.intent).setup().get();
        AREditText editor = step2.findViewById(R.id.arEditText);
        assertTrue(editor.getText().toString().contains("Second thought"));
        editor.setText("Second thought, revised");
        step2.findViewById(R.id.btnDraft).performClick();
        waitFor(() -> "Saved your draft".equals(ShadowToast.getTextOfLatestToast()));
        // Still one draft: saving an opened draft updates its row instead of adding one.
        assertEquals(1, db(PostDao::getDrafts).size());
        assertTrue(db(PostDao::getDrafts).get(0).getPostContent().contains("revised"));

        step2.findViewById(R.id.btnPost).performClick();
        TextView saved = ShadowDialog.getLatestDialog().findViewById(R.id.loaderText);
        waitFor(() -> saved.getText().toString().equals("Expression created successfully !!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.actionButton).performClick();
        // Hands step 2's publish result to the list by hand. The list then reloads and, with no
        // drafts left, shows its empty state.
        shadowOf(drafts).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(step2).getResultIntent());
        waitFor(() -> drafts.findViewById(R.id.layoutEmptyState).isShown());
        assertTrue(db(PostDao::getDrafts).isEmpty());

        drafts.findViewById(R.id.back).performClick();
        assertTrue(drafts.isFinishing());
        // The revised text, now published, reaches Home after the list closes.
        waitFor(() -> shows(dashboard.getWindow().getDecorView(), "Second thought, revised"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void selectAllUncheckOneCancelAndConfirm() {
        signIn("john@example.com");
        for (String text : new String[]{"one", "two", "three"}) store(post("Boffola", text, false));
        // The published post must never appear in the drafts list, hence three rows, not four.
        store(post("Boffola", "published", true));
        DraftsActivity drafts = openDrafts(new Intent(context(), DraftsActivity.class), 3);
        CheckBox all = drafts.findViewById(R.id.cbSelectAll);

        all.performClick();
        for (int row = 0; row < 3; row++) assertTrue(box(drafts, row).isChecked());
        // Unchecking one row clears select-all but keeps the other rows selected.
        box(drafts, 1).performClick();
        assertFalse(all.isChecked());
        assertTrue(box(drafts, 0).isChecked() && box(drafts, 2).isChecked());

        // Cancelling deletes nothing, and rows 0 and 2 stay checked for the confirmed delete that
        // follows, which leaves only "two".
        delete(drafts, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, db(PostDao::getDrafts).size());
        delete(drafts, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list(drafts).getChildCount() == 1);
        assertTrue(db(PostDao::getDrafts).get(0).getPostContent().contains("two"));

        all.performClick();
        delete(drafts, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> drafts.findViewById(R.id.layoutEmptyState).isShown());
        // With no drafts, the header holding select-all is hidden too, and the published post
        // survives.
        assertFalse(drafts.findViewById(R.id.cardHeader).isShown());
        assertEquals(1, db(PostDao::getAllPosts).size());
    }

    @Test
    public void daoKeepsDraftsApartFromPublishedPosts() {
        long draft = store(post("Poejia", "draft", false));
        long poem = store(post("Poejia", "poem", true));
        store(post("Article", "essay", true));
        // Ids start above zero and grow with each insert.
        assertTrue(draft > 0 && poem > draft);

        assertEquals(1, db(PostDao::getDrafts).size());
        // getAllPosts and getPostCount see only the two published posts, not the draft.
        assertEquals(2, db(PostDao::getAllPosts).size());
        assertEquals((Integer) 2, db(PostDao::getPostCount));
        assertEquals(Arrays.asList("Poejia", "Article"), db(PostDao::getPostTypes));
        assertEquals(Arrays.asList("English", "English"), db(PostDao::getLanguages));
        // Topics come back joined with a comma and no space, one string per published post.
        assertEquals(Arrays.asList("Love,Life", "Love,Life"), db(PostDao::getTags));
        assertEquals(1, db(dao -> dao.getPostsByCategory("Article")).size());

        // An update rewrites the row with that count; a count with no row changes nothing.
        Post published = post("Poejia", "draft, now out", true);
        // count is the row key, so setting it to the draft's id makes updatePost rewrite that row
        // as published.
        published.setCount((int) draft);
        db(dao -> { dao.updatePost(published); return null; });
        Post ghost = post("Poejia", "ghost", false);
        ghost.setCount(99);
        // No row has count 99, so this update changes nothing and inserts nothing.
        db(dao -> { dao.updatePost(ghost); return null; });
        assertTrue(db(PostDao::getDrafts).isEmpty());
        // There are three published posts now: the rewritten draft plus the two from before.
        assertEquals(3, db(PostDao::getAllPosts).size());
        assertEquals("<p>draft, now out</p>", db(dao -> dao.getPostById((int) draft)).getPostContent());
        assertNull(db(dao -> dao.getPostById(99)));

        // Deletes both Poejia rows by id in one call, leaving only the Article.
        db(dao -> { dao.deletePosts(Arrays.asList((int) draft, (int) poem)); return null; });
        assertEquals(Arrays.asList("Article"), db(PostDao::getPostTypes));
    }
}
