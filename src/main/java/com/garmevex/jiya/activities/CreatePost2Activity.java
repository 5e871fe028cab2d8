/*
 * Runs the second step of composing a post: a rich-text editor with an optional title and a
 * background image or color, which either publishes the post or saves it as a draft in the local
 * database. onCreate reads the session author, bindViews pulls the category, topics, language,
 * edit flag and a JSON-encoded existing post from the launching intent, setupEditor picks the font
 * and restores content, and setupToolbar sizes the toolbar against the header. Every exit path
 * that keeps content goes through buildPost, which also resets the snapshot fields that later edit
 * checks compare against. Database writes run on an RxJava io thread and send their messages back
 * to the UI thread.
 */
package com.garmevex.jiya.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.JRTE_Toolbar;
import com.chinalwb.are.h_2;
import com.chinalwb.are.i_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.garmevex.resources.R;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.dialog.QuoteDialog;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.FileUtils;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.jiya.util.TimeUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, focus-change and QuoteDialog listener, so the view id decides which
 * branch runs in onClick and onFocusChange.
 */
public class CreatePost2Activity extends BaseActivity implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        QuoteDialog.Listener {

    /**
     * Set in onCreate to a newline followed by © and the author name; it is the starting text of a
     * new post and the text that counts as empty when posting.
     */
    private static String copyrightText;

    private SessionManager sessionManager;

    /**
     * Lets the header layout listener do its measurement once, even if another layout pass arrives
     * before the listener is removed.
     */
    private boolean headerMeasured = false;

    /**
     * Read from the "isNewPost" extra with default true; false means edit mode, which changes the
     * heading, the draft button and how goBackToPost1 returns.
     */
    private boolean isNewPost = true;
    private ImageView draftButton;
    /**
     * Created by showLoadingDialog during publishing and set back to null in onConfirm, which is
     * why the success message checks it first.
     */
    private QuoteDialog progressDialog;

    private List<String> topicNames = new ArrayList<>();
    private AREditText editor;
    private JRTE_Toolbar toolbar;

    private String categoryName = "";
    private EditText titleEditText;
    /**
     * Parsed from the "post" extra; after a draft insert it is replaced by the saved post so its
     * count points at the new row.
     */
    private Post existingPost;
    private String language = "";
    private String draftId = "";
    private String pendingDraftId = "";
    private Post currentPost;
    private DatabaseManager databaseManager;
    /**
     * These four snapshot fields hold the content, title, background image URL and background
     * color as last loaded or built; onClick and showExitOptions treat the post as edited when any
     * of them differs from the editor.
     */
    private String savedHtml = "";
    private String savedTitle = "";
    private String editorBkgImageUrl = "";
    private String editorBkgColor = "";
    private String redirect = "";
    private String authorName = "";

    /**
     * Only changes the text of a dialog that is still open, so a message arriving after the dialog
     * closed is dropped.
     */
    private void showExpressionCreatedMessage() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.showLoaderText("Expression created successfully !!");
        }
    }


    /**
     * Updates when an existing post with a row was passed in, otherwise inserts. The message is
     * posted to the UI thread.
     */
    private void saveExpression(Post post, DatabaseManager dbManager) {
        // Unlike the draft path, this does not look at the published flag, so a published post
        // with a row is updated in place too.
        if (existingPost != null && existingPost.getCount() != 0) {
            databaseManager.expressionDao().updatePost(post);
        } else {
            databaseManager.expressionDao().insertPost(post);
        }
        runOnUiThread(this::showExpressionCreatedMessage);
    }

    private void restoreEditorContent() {
        if (existingPost != null) {
            if (!(existingPost.getPostContent() == null || existingPost.getPostContent().isEmpty())) {

                savedHtml = existingPost.getPostContent();
                editor.j(savedHtml);
                editor.setSelection(editor.getText().length()); // reset cursor to end
            }
            if (!existingPost.getTextAlignment().isEmpty()) {
                editor.setVerticalAlignment(existingPost.getTextAlignment());
            }
        } else editor.setText(copyrightText);
        // The baseline is read back from the editor after loading, so an untouched post matches
        // editor.getHtml() exactly and the change checks see no edit.
        savedHtml = editor.getHtml();
    }

    /**
     * A stored image takes precedence over a stored color, and a new post keeps the editor's
     * default background; this runs from the editor's first global layout in setupEditor.
     */
    private void loadBackgroundImage() {
        if (existingPost != null) {
            if (!(existingPost.getPostImage() == null || existingPost.getPostImage().isEmpty())) {
                // The bitmap is requested as an i_2.a by i_2.a square and rescaled with
                // FileUtils.resizeBitmap before it becomes the editor background.
                com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(existingPost.getPostImage())
                        .apply(new RequestOptions().override(i_2.a, i_2.a))
                        .placeholder(R.color.colorPrimary)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // The URL is recorded only once the bitmap has arrived, so the
                                // image snapshot and the editor's URL change together.
                                editorBkgImageUrl = existingPost.getPostImage();
                                editor.setEditorBkgImageURL(editorBkgImageUrl);

                                Drawable backgroundDrawable = new BitmapDrawable(getResources(),
                                        FileUtils.resizeBitmap(bitmap, i_2.a, true));

                                editor.setBackgroundDrawable(backgroundDrawable);

                                // The picker adapter is bound to this editor and given the
                                // background URL list stored in the session.
                                List<String> bkgImgURLs = sessionManager.getDataList();
                                h_2 bkgImgAdapter = editor.getJRTEToolbar().getEditOptionsAdapter().s();
                                bkgImgAdapter.d2(editor, CreatePost2Activity.this);
                                bkgImgAdapter.Z1(bkgImgURLs.toArray(new String[bkgImgURLs.size()]));
                            }
                        });

            } else  if (!(existingPost.getBackgroundColor() == null || existingPost.getBackgroundColor().isEmpty())) {
                // The stored value is prefixed with '#', so "ff336699" becomes "#ff336699", which
                // Color.parseColor reads as alpha ff and RGB 336699.
                editorBkgColor = existingPost.getBackgroundColor();
                editor.setBackgroundColor(Color.parseColor(String.format("#%s", editorBkgColor)));
                editor.setEditorBkgColor(existingPost.getBackgroundColor());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Touch events reach the views only while t().i2() returns true; otherwise they are
        // consumed here and no view receives them.
        if (toolbar.getEditOptionsAdapter().t().i2()) return super.dispatchTouchEvent(ev);
        else return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the exit sheet decides between saving, going back
        // and discarding.
        showExitOptions();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPost) {
            if (editor.getHtml().isEmpty() || editor.getText().toString().trim().isEmpty()
                    || editor.getText().toString().trim().equalsIgnoreCase(copyrightText.trim()))
                Toast.makeText(this, "Write something to post", Toast.LENGTH_LONG).show();
            else
                publishPost();
        } else if (view.getId() == R.id.btnDraft) {
            // A draft is written only when at least one of the four snapshots differs from the
            // editor.
            if (!savedHtml.contentEquals(editor.getHtml()) || !savedTitle.contentEquals(titleEditText.getText().toString().trim()) ||
                    !editorBkgImageUrl.contentEquals(editor.getEditorBkgImageURL()) ||
                    !editorBkgColor.contentEquals(String.valueOf(editor.getEditorBkgColor())))
                saveDraft();
            else
                Toast.makeText(this, "Nothing is edited !!", Toast.LENGTH_LONG).show();

        } else if (view.getId() == R.id.btnBack) {
            showExitOptions();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post_2);
        sessionManager = new SessionManager(this);
        databaseManager = DatabaseManager.getInstance(getApplicationContext());

        // A blank display name falls back to first and last name joined by one space.
        if (sessionManager.getDisplayName().isEmpty()) {
            authorName = sessionManager.getFirstName() + " " + sessionManager.getLastName();
        } else {
            authorName = sessionManager.getDisplayName();
        }

        copyrightText = String.format("\n©%s", authorName);

        // Integer.toHexString of an ARGB int gives up to eight lowercase digits, so opaque white
        // 0xFFFFFFFF becomes "ffffffff"; this is the color baseline for a new post.
        editorBkgColor = Integer.toHexString(ContextCompat.getColor(this, R.color.editor_body_bg_color));

        // bindViews must run before setupEditor, which reads the editor, toolbar, existingPost and
        // language it assigns, and setupToolbar relies on the title visibility it sets.
        bindViews();
        setupEditor();
        setupToolbar();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The formatting toolbar shows only while the body editor has focus; focusing the title
        // hides it and leaving the title shows it again.
        if (view.getId() == R.id.etTitle) {

            if (hasFocus) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
            }

        } else if (view.getId() == R.id.arEditText) {
            if (hasFocus) {
                toolbar.setVisibility(View.VISIBLE);
                //to hide normal keyboard
                editor.setShowSoftInputOnFocus(!toolbar.y());
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }

    }

    private void goBackToPost1() {
        // Built as a draft only to hand its state back; nothing is written to the database here.
        buildPost(true);
        Intent intent;
        // A new post returns its state to the caller as a result with action goToPost1Activity; an
        // edited post starts CreatePost1Activity in edit mode instead.
        if (isNewPost) { //create post flow
            intent = new Intent("goToPost1Activity");
            intent.putExtra("draftId", draftId);
            intent.putExtra("post", new Gson().toJson(currentPost));
            setResult(RESULT_OK, intent);
        } else { //edit post flow
            intent = new Intent(this, CreatePost1Activity.class);
            intent.putExtra("draftId", draftId);
            intent.putExtra("isNewPost", false); //to set edit mode
            intent.putExtra("post", new Gson().toJson(currentPost));
            // With FLAG_ACTIVITY_FORWARD_RESULT, the result CreatePost1Activity sets goes to
            // whoever started this activity, which finishes right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }

        // Both branches finish, so going back never leaves this screen on the stack.
        finish();
    }

    private void saveDraft() {
        // The post is built on the UI thread because it reads views; only the database call moves
        // to the io scheduler.
        Post draftPost = buildPost(true);
        io.reactivex.Single.just(databaseManager)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> insertOrUpdateDraft(draftPost, db));
    }

    @Override
    public void onConfirm() {
        // Called by QuoteDialog when the user confirms after publishing; this is how publishing
        // ends the screen.
        progressDialog.dismiss();
        progressDialog = null;
        finishWithResult();
    }

    private void showLoadingDialog() {
        // Open loading dialog
        progressDialog = new QuoteDialog(this);
        // The listener is set before show so a confirm can reach onConfirm.
        progressDialog.setListener(this);
        progressDialog.show();

        // The dialog is square with sides 90% of StatusCodes.screenWidth, truncated to int; 1080
        // would give 972.
        double dialogWidth = StatusCodes.screenWidth * 0.9;
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setLayout((int) dialogWidth, (int) dialogWidth);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void showExitOptions() {
        // The sheet ignores back and outside taps; it closes only through the close icon or one of
        // its buttons.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View bottomView = this.getLayoutInflater().inflate(R.layout.bottomsheet_post_step2_option, null);
        
        bottomSheetDialog.setContentView(bottomView);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tvCaption = bottomView.findViewById(R.id.tvCaption);

        if (!pendingDraftId.isEmpty())
            tvCaption.setText(getString(R.string.goBackDraftInVisible));

        ImageView ivCancel = bottomView.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());

        MaterialButton btnSaveDraft = bottomView.findViewById(R.id.btnSaveDraft);
        btnSaveDraft.setOnClickListener(v -> {
            onSaveDraftClicked(bottomSheetDialog, v);
        });

        // When all four snapshots match the editor there is nothing to save, so the save button is
        // hidden and the caption switches.
        if (savedHtml.contentEquals(editor.getHtml()) && savedTitle.contentEquals(titleEditText.getText().toString().trim()) &&
                editorBkgImageUrl.contentEquals(editor.getEditorBkgImageURL()) &&
                editorBkgColor.contentEquals(String.valueOf(editor.getEditorBkgColor()))) {
            btnSaveDraft.setVisibility(View.GONE);
            tvCaption.setText(getString(R.string.goBackDraftInVisible));
        } else {
            btnSaveDraft.setVisibility(View.VISIBLE);
            tvCaption.setText(getString(R.string.goBackDraftVisible));
        }


        MaterialButton btnGoBack = bottomView.findViewById(R.id.btnGoBack);
        btnGoBack.setOnClickListener(v -> {
            onGoBackClicked(bottomSheetDialog, v);
        });

        // Editing a published post never offers a draft, overriding the choice above; when
        // isNewPost is false this expects existingPost to be set.
        if (!isNewPost && existingPost.getPublished()) btnSaveDraft.setVisibility(View.GONE);

        MaterialButton btnDiscard = bottomView.findViewById(R.id.btnDiscardPost);
        btnDiscard.setOnClickListener(v -> {
            onDiscardClicked(bottomSheetDialog, v);
        });
        bottomSheetDialog.show();
    }

    private void publishPost() {
        // The dialog is shown first so the completion message from saveExpression has a dialog to
        // update.
        showLoadingDialog();

        Post post = buildPost(false);

        io.reactivex.Single.just(databaseManager)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> saveExpression(post, db));
    }

    /**
     * Always builds a fresh Post. It copies count and the creation time from the existing post so
     * an update targets the same record. It also refreshes savedHtml, savedTitle, editorBkgColor
     * and editorBkgImageUrl, which the change checks in onClick and showExitOptions compare
     * against, so right after a build those checks report nothing edited.
     */
    private Post buildPost(boolean isDraft) {

        // A fresh object each time; goBackToPost1 and finishWithResult read the latest one through
        // currentPost.
        currentPost = new Post();

        if (existingPost != null) {
            currentPost.setCount(existingPost.getCount());
        }
        // isDraft true gives an unpublished post, which is what lets insertOrUpdateDraft update it
        // in place on the next save.
        currentPost.setPublished(!isDraft);
        // An existing post keeps its creation time; only lastModified moves on each build.
        currentPost.setCreatedAt(existingPost != null ? existingPost.getCreatedAt() : TimeUtils.getCurrentTimestamp());
        currentPost.setLastModified(TimeUtils.getCurrentTimestamp());
        currentPost.setPostType(categoryName);

        savedHtml = editor.getHtml();
        currentPost.setPostContent(savedHtml);

        savedTitle = titleEditText.getText().toString().trim();
        currentPost.setPostTitle(savedTitle);
        currentPost.setPostLanguage(language);
        currentPost.setTopics(topicNames);
        currentPost.setUserEmail(sessionManager.getEmail());
        currentPost.setUserName(authorName);
        currentPost.setFontType(editor.getFontType());

        editorBkgColor = editor.getEditorBkgColor();
        currentPost.setBackgroundColor(editorBkgColor);

        editorBkgImageUrl = editor.getEditorBkgImageURL();
        currentPost.setPostImage(editorBkgImageUrl);

        currentPost.setTextAlignment(editor.getVerticalAlignment());
        return currentPost;

    }

    private void finishWithResult() {
        // The same intent is both the activity result and a local broadcast with action
        // update_expression_list, carrying the redirect extra and, when a post was built, its
        // count.
        Intent broadcast = new Intent("update_expression_list");
        setResult(Activity.RESULT_OK, broadcast);
        // After a discard with no earlier build, currentPost is null and expression_id is left
        // out.
        if (currentPost != null)
            broadcast.putExtra("expression_id", currentPost.getCount());
        broadcast.putExtra("redirect", redirect);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        finish();
    }

    private void setupEditor() {
        // A new post uses the language's default font when a language is set; an existing post
        // keeps its stored font only when its stored language matches the current one, and
        // otherwise gets the language default. An existing post with a font but no stored language
        // keeps the editor's font.
        if (existingPost == null) {
            if (language != null && !language.isEmpty()) {
                editor.setDefultFontType(language);
                this.toolbar.getEditOptionsAdapter().v(language, editor.getFontType());
            }

        } else if (existingPost.getFontType() != null && !existingPost.getFontType().isEmpty()) {

            if (existingPost.getPostLanguage() != null && !existingPost.getPostLanguage().isEmpty()) {

                if (!language.contentEquals(existingPost.getPostLanguage())) {
                    editor.setDefultFontType(language);
                    this.toolbar.getEditOptionsAdapter().v(language, editor.getFontType());
                } else {
                    editor.setFontType(existingPost.getFontType());
                    this.toolbar.getEditOptionsAdapter().v(language, existingPost.getFontType());
                }
            }

        } else {
            editor.setDefultFontType(language);
            this.toolbar.getEditOptionsAdapter().v(language, editor.getFontType());

        }

        // The toolbar is attached before the content is restored.
        editor.setJRTEToolbar(toolbar);
        restoreEditorContent();

        editor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // An editor taller than i_2.a hides the background image option.
                if (editor.getMeasuredHeight() > i_2.a)
                    toolbar.setBkgImageOptionVisibility(View.GONE);

                // Removing itself makes this run once, after the first layout, when the editor's
                // height is known.
                editor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadBackgroundImage();
            }
        });

    }

    private void setupToolbar() {

        final RelativeLayout header = findViewById(R.id.header);

        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!headerMeasured) {
                    headerMeasured = true;
                    // Header height plus the title's measured height; a 150 px header and a 120 px
                    // title give 270, which is passed to the toolbar.
                    int headerHeight = header.getHeight();

                    // A hidden title, as in the boffola category, adds nothing.
                    if (titleEditText.getVisibility() == View.VISIBLE) {
                        // measure(0, 0) passes UNSPECIFIED specs for both sides, so the title
                        // reports its natural size.
                        titleEditText.measure(0, 0); // Force measure

                        headerHeight = header.getHeight() + titleEditText.getMeasuredHeight();
                    }

                    toolbar.setHeightOfActivityWidgets(headerHeight);

                    header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        List<String> bkgImgURLs = sessionManager.getDataList();
        // The same session list that loadBackgroundImage later hands to the picker adapter.
        toolbar.setPostBkgImgURLArray(bkgImgURLs.toArray(new String[bkgImgURLs.size()]));

        toolbar.z(false);
    }

    private void bindViews() {
        final RelativeLayout header = findViewById(R.id.header);
        TextView postButton = findViewById(R.id.btnPost);
        postButton.setOnClickListener(this);
        draftButton = findViewById(R.id.btnDraft);
        draftButton.setOnClickListener(this);
        ImageView ivBackArrow = findViewById(R.id.btnBack);
        ivBackArrow.setOnClickListener(this);
        titleEditText = findViewById(R.id.etTitle);
        titleEditText.setOnFocusChangeListener(this);

        editor = findViewById(R.id.arEditText);
        editor.setOnFocusChangeListener(this);
        toolbar = findViewById(R.id.jrteToolbar);
        toolbar.setEditText(editor);

        // A missing string extra yields null here, which the edit-mode fallbacks below then cover.
        if (getIntent() != null) {
            redirect = getIntent().getStringExtra("redirect");
            categoryName = getIntent().getStringExtra("category_name");

            getIntent().getStringExtra("topic_id");
            topicNames = getIntent().getStringArrayListExtra("topic_name");
            language = getIntent().getStringExtra("language");

            isNewPost = getIntent().getBooleanExtra("isNewPost", true);
            // The post arrives as a string and is read back with new Gson().fromJson into a Post. It stays
            // null when the extra is absent.
            existingPost = new Gson().fromJson(getIntent().getStringExtra("post"), Post.class);

            // Edit mode changes the heading and fills the category, topics and language from the
            // stored post when the intent left them null or empty.
            if (!isNewPost && existingPost != null) {

                TextView tvTitle = findViewById(R.id.tvTitle);
                tvTitle.setText(getString(R.string.edit_Post_2));

                // A published post is edited in place, so the draft button is hidden and draftId
                // is cleared.
                if (existingPost.getPublished()) {
                    draftButton.setVisibility(View.GONE);
                    draftId = "";
                } else
                    draftButton.setVisibility(View.VISIBLE);

                if (categoryName == null || categoryName.isEmpty())
                    categoryName = existingPost.getPostType();
                if (topicNames == null || topicNames.size() == 0)
                    topicNames = existingPost.getTopics();
                if (language == null || language.isEmpty())
                    language = existingPost.getPostLanguage();
            }

            // categoryName must be non-null by here, from the extra or the stored post; the
            // boffola category has no title field.
            if (categoryName.equals(getString(R.string.boffola))) { //BOFFOLA POST
                titleEditText.setVisibility(View.GONE);
            } else {
                if (language != null && !language.isEmpty())
                    AppUtils.applyFont(this, language, titleEditText);

                if (existingPost != null) {
                    if (!(existingPost.getPostTitle() == null || existingPost.getPostTitle().isEmpty())) {
                        // savedTitle takes the stored title, so an unchanged title does not count
                        // as an edit.
                        savedTitle = existingPost.getPostTitle();
                        titleEditText.setText(savedTitle);
                        titleEditText.setSelection(titleEditText.getText().length()); // reset cursor to end
                    }
                }
            }

            // Header styling depends on the final category name, so it runs after the edit-mode
            // fallback.
            AppUtils.applyCategoryHeader(this, header, categoryName);
        }
    }

    private void showDraftSavedToast() {
        Toast.makeText(this, "Saved your draft", Toast.LENGTH_LONG).show();
    }

    private void insertOrUpdateDraft(Post post, DatabaseManager dbManager) {
        // -1 marks that no row was inserted; the update branch leaves it, so existingPost is
        // replaced only after an insert.
        long result = -1;
        // A stored draft (a row, not published) is updated in place. Every other draft save
        // inserts, and later saves then follow the record through existingPost.
        if (existingPost != null && existingPost.getCount() != 0 && !existingPost.getPublished()) {
            databaseManager.expressionDao().updatePost(post);
        } else {
            result = databaseManager.expressionDao().insertPost(post);
        }

        // Example: an insert returning 42 sets count 42 and makes this unpublished post
        // existingPost, so the next draft save takes the update branch.
        if (result != -1) {
            post.setCount((int) result);
            existingPost = post; // keep the database generated id (post.count) so later saves update the same record
        }

        runOnUiThread(this::showDraftSavedToast);
    }


    /**
     * Each sheet button dismisses the sheet before acting, so it is gone before the screen changes
     * or finishes.
     */
    private void onSaveDraftClicked(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
        saveDraft();
    }

    private void onGoBackClicked(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
        goBackToPost1();
    }

    private void onDiscardClicked(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
        // Discarding saves nothing but still sends the result and the broadcast.
        finishWithResult();
    }

}
