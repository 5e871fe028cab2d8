/*
 * Shows one post in full. The post comes either from a JSON "post" extra decoded with Gson or,
 * when that decodes to null, from the server by "postId" through the post repository. Both paths
 * end in bindPost, which fills in the text, alignment, background colour or image, category chip,
 * hashtags, title and date, and then hides the loader. Content taller than a limit is cut short
 * and gets a "show more" link, which restores the full line count and unlocks touch on the text.
 * Edit and delete come from a popup menu: an edit result reloads the post from the local database
 * on an io thread, while delete removes the row, broadcasts "update_expression_list" and closes.
 */
package com.garmevex.jiya.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chinalwb.are.i_2;
import com.chinalwb.are.render.AreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.garmevex.resources.R;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.constants.AppConstants;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.hashtag.HashtagAdapter;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.NetworkUtils;
import com.garmevex.jiya.util.SessionManager;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PopupMenu.OnMenuItemClickListener so showMenu can register the activity itself as the
 * popup's listener.
 */
public class DetailedPostActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    private RelativeLayout topLayout;
    private AreTextView contentView;
    private Chip chipCategory;
    private RecyclerView tagsList;
    private TextView timeView;
    private TextView dateView;
    private TextView showMoreView;
    private TextView titleView;

    private SessionManager sessionManager;
    private DatabaseManager databaseManager;
    /**
     * Set only by fetchPost, so it stays null when the post arrived inside the intent.
     */
    private Call<ResponseBody> postCall;
    private ConstraintLayout loadingLayout;

    private String postId = "";
    private String postCategory = "";
    /**
     * Sent back as the "redirect" extra of the broadcast on back press and after delete; it is
     * only read from the intent on the intent-post path, so it stays "" when the post is fetched.
     */
    private String redirectTarget = "";
    /**
     * Replaced in onCreate by the Gson result, which may be null, and later by parsePostResponse
     * or loadExpression.
     */
    private Post post = new Post();

    /**
     * Returned by the content touch listener; while true every touch on the text is consumed, so
     * truncated text cannot be scrolled until "show more" clears it.
     */
    private boolean touchLocked = true;
    /**
     * Line count recorded during the layout pass in ellipsizeContent and handed back to
     * setMaxLines by "show more".
     */
    private int lineCount = 0;

    @Override
    @SuppressLint("DefaultLocale")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);

        sessionManager = new SessionManager(this);
        databaseManager = DatabaseManager.getInstance(getApplicationContext());

        loadingLayout = findViewById(R.id.loading);
        AppUtils.setupLoader(loadingLayout,
                Color.WHITE,
                androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary),
                getString(R.string.post_download_loader));

        topLayout = findViewById(R.id.top);
        dateView = findViewById(R.id.tvPostedDate);
        timeView = findViewById(R.id.tvPostedTime);
        titleView = findViewById(R.id.tvPostTitle);
        contentView = findViewById(R.id.tvPostContent);
        MaterialButton shareButton = findViewById(R.id.btnShare);
        ImageButton menuButton = findViewById(R.id.ibOptions);
        chipCategory = findViewById(R.id.categoryType);
        tagsList = findViewById(R.id.rvTags);
        showMoreView = findViewById(R.id.tvShowMore);

        // showMenu takes the clicked view as the popup's anchor.
        menuButton.setOnClickListener(this::showMenu);

        contentView.setOnTouchListener((view, event) -> onContentTouch(view, event));

        if (getIntent() != null) {
            // Gson returns null for a null string, so a missing "post" extra also falls through to
            // the fetch path.
            post = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("post"), Post.class);
            if (post != null) {
                redirectTarget = getIntent().getStringExtra("redirect");
                AppUtils.applyCategoryHeader(this, topLayout, post.getPostType());
                bindPost(post);
            } else {
                postId = getIntent().getStringExtra("postId");

                // Offline, nothing is fetched and the dialog's only button closes the activity.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    fetchPost();
                } else showNoNetworkDialog();

                // A category passed with the intent colours the header right away, before the
                // download finishes; onPostLoaded then skips its own header call.
                postCategory = getIntent().getStringExtra("postCategory");
                if (postCategory != null && !postCategory.isEmpty())
                    AppUtils.applyCategoryHeader(this, topLayout, postCategory);
            }
        }

        findViewById(R.id.back).setOnClickListener(view -> onBackClick(view));

        shareButton.setOnClickListener(view -> onShareClick(view));

        showMoreView.setOnClickListener(view -> onShowMoreClick(view));

    }

    private void closeOnError(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Called on the UI thread after a database reload; a null post, for example when the row is
     * gone, closes the screen.
     */
    private void displayPostOrExit() {
        if (post != null)
            bindPost(post);
        else
            finish();
    }

    /**
     * Runs on an io thread through refreshExpression. An id of -1 leaves the current post in
     * place, so that post is bound again.
     */
    private void loadExpression(int expressionId, DatabaseManager manager) {
        if (expressionId != -1) post = databaseManager.expressionDao().getPostById(expressionId);
        runOnUiThread(() -> displayPostOrExit());
    }

    /**
     * Fixes the height at CONTENT_MEASURE_SIZE, hands the content to contentView.f, then measures
     * with the width capped at that size and an UNSPECIFIED height, so the view reports the height
     * it wants rather than a clipped one. Only when that height exceeds i_2.b is the "show more"
     * link shown and truncation set up.
     */
    private void measureContent(Post post) {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        lp.height = AppConstants.CONTENT_MEASURE_SIZE;
        contentView.setLayoutParams(lp);
        contentView.f(post.getPostContent());

        int widthSpec = View.MeasureSpec.makeMeasureSpec(AppConstants.CONTENT_MEASURE_SIZE, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        int measuredHeight = contentView.getMeasuredHeight();
        AppUtils.updateDisplayMetrics(this);
        if (measuredHeight > i_2.b) {
            showMoreView.setVisibility(View.VISIBLE);
            ellipsizeContent();
        }
    }

    /**
     * Waits for the next global layout so that padding and line height are real. The number of
     * lines that fit is (i_2.b minus top and bottom padding) divided by line height, using integer
     * division. For example, 560 px available with 50 px lines gives 11 lines.
     */
    private void ellipsizeContent() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onGlobalLayout() {
                int availableHeight = i_2.b - (contentView.getPaddingBottom() + contentView.getPaddingTop());
                int lines = availableHeight / contentView.getLineHeight();
                contentView.setMaxLines(lines);
                // Taken before ellipsizing is switched on; "show more" hands this count back to
                // setMaxLines.
                DetailedPostActivity.this.lineCount = contentView.getLineCount();
                // Removed at once so the listener runs a single time; otherwise each later layout
                // would cut the text again after "show more" expanded it.
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The lines > 0 check keeps an area shorter than one line from being ellipsized to
                // nothing.
                if (lines > 0 && contentView.getLineCount() > lines) {
                    contentView.setEllipsize(TextUtils.TruncateAt.END);
                    contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
            }
        });
    }

    /**
     * Not cancelable, so only Confirm, which starts deletion, or Cancel closes it.
     */
    private void showDeleteConfirm() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Delete Post?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Once you delete, you will permanently lose your post. Are you sure ?");
        alertDialogBuilder.setPositiveButton("Confirm", (dialog, which) -> onDeleteConfirmed(dialog, which));
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();

    }

    private void showNoNetworkDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("No network!");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Oops ! Looks like you are offline.\nTry again when you are connected to network.");
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> onNoNetworkOk(dialog, which));
        alertDialogBuilder.show();

    }

    /**
     * Its OK button finishes the activity through closeOnError.
     */
    private void showDownloadErrorDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Post Download Error !");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Sorry, we could not show this post now.\nEither this post is already deleted or there is some network error.");
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> closeOnError(dialog, which));
        alertDialogBuilder.show();

    }

    /**
     * Single.just(databaseManager) subscribed on the io scheduler makes loadExpression run off the
     * main thread. The loader shown here stays up until bindPost hides it.
     */
    private void refreshExpression(int expressionId) {
        loadingLayout.setVisibility(View.VISIBLE);
        io.reactivex.Single.just(databaseManager).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(manager -> loadExpression(expressionId, manager));
    }

    /**
     * Touches views, so each caller reaches it on the UI thread, either directly from onCreate or
     * through runOnUiThread or a main-looper Handler.
     */
    private void bindPost(Post post) {

        String language = post.getPostLanguage();

        if (language != null && !language.isEmpty()) {
            // contentView.k is called only when a language is set.
            contentView.k(post.getPostLanguage(), post.getFontType());
        }

        // A null or empty alignment, or one equal to i_2.c, pins text to the top. i_2.d centres it
        // vertically and i_2.e sends it to the bottom; any other value leaves the gravity
        // unchanged.
        if (post.getTextAlignment() == null || post.getTextAlignment().isEmpty() || post.getTextAlignment().contentEquals(i_2.c)) {
            contentView.setGravity(Gravity.TOP);
        } else {
            if (post.getTextAlignment().contentEquals(i_2.d)) {
                contentView.setGravity(Gravity.CENTER_VERTICAL);
            } else if (post.getTextAlignment().contentEquals(i_2.e)) {
                contentView.setGravity(Gravity.BOTTOM);
            }
        }

        // Runs after gravity is set; measureContent also overrides the view's height.
        measureContent(post);

        if (post.getBackgroundColor() != null && !post.getBackgroundColor().isEmpty()) {
            // The colour is stored without '#', so "FFAA00" becomes "#FFAA00". Color.parseColor
            // throws IllegalArgumentException on a value it cannot read.
            contentView.setBackgroundColor(Color.parseColor(String.format("#%s", post.getBackgroundColor())));
        } else
            contentView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.translucentGrey));

        // When an image is present, it replaces the background colour once Glide delivers it;
        // onLoadCleared puts the placeholder back.
        if ((post.getPostImage() != null && !post.getPostImage().isEmpty()) && AppUtils.isContextValid(this)) {
            RequestBuilder<Drawable> loader = com.bumptech.glide.Glide.with(this)
                    .load(post.getPostImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
            loader.apply(new RequestOptions().override(contentView.getWidth(), contentView.getHeight()))
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(i_2.a, i_2.a) {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            contentView.setBackground(placeholder);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            contentView.setBackground(resource);
                        }
                    });
        }
        // setCategoryChip compares ignoring case, and a type matching no known category leaves the
        // chip as it is.
        setCategoryChip(post.getPostType().toLowerCase());
        ArrayList<String> tagsData = new ArrayList<>();
        // getTopics must not be null. Each topic gets a "#" prefix, so "rain" is shown as "#rain";
        // an empty list yields an empty adapter.
        if (post.getTopics().size() != 0) {
            for (String topic : post.getTopics()) {
                tagsData.add(String.format("#%s", topic));
            }
        }
        HashtagAdapter tagAdapter = new HashtagAdapter(this, tagsData);
        tagsList.setAdapter(tagAdapter);
        if (post.getPostTitle() != null && !post.getPostTitle().isEmpty()) {
            titleView.setText(post.getPostTitle().trim());
            titleView.setVisibility(View.VISIBLE);
            if (language != null && !language.isEmpty())
                AppUtils.applyFont(this, language, titleView);
        } else titleView.setVisibility(View.GONE);
        // splitDate's result is read as date at index 0 and time at index 1.
        String[] dateTime = AppUtils.splitDate(post.getCreatedAt());
        dateView.setText(dateTime[0]);
        timeView.setText(dateTime[1]);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The notificationId extra may be null. The returned Call is kept so onDestroy can cancel it,
     * and parsePostResponse receives the raw response body.
     */
    private void fetchPost() {
        String notificationId = getIntent().getStringExtra("notificationId");
        postCall = getPostRepository().getPostById(notificationId, sessionManager.getSessionToken(), postId, response -> parsePostResponse(response));
    }

    /**
     * The broadcast lets list screens reload, carrying redirectTarget along, before the activity
     * closes.
     */
    private void onPostDeleted() {
        Toast.makeText(this, "Expression Deleted.", Toast.LENGTH_LONG).show();
        Intent intent = new Intent("update_expression_list");
        intent.putExtra("redirect", redirectTarget);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * Runs on an io thread started by deletePost. The row is removed by post.getCount(), and the
     * toast and broadcast then follow on the UI thread.
     */
    private void deletePostFromDb(DatabaseManager manager) {
        databaseManager.expressionDao().deletePost(post.getCount());
        runOnUiThread(() -> onPostDeleted());
    }

    /**
     * The header follows the fetched post's type only when the intent gave no category.
     */
    private void onPostLoaded() {
        if (postCategory == null || postCategory.isEmpty())
            AppUtils.applyCategoryHeader(this, topLayout, post.getPostType());
        bindPost(post);
    }

    /**
     * Views are changed on the main looper because this may run on another thread. A response
     * without "success" changes nothing on screen. "success": false shows the error dialog, which
     * closes the activity. Malformed JSON or a missing "data" only hides the loader.
     */
    private void parsePostResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("success")) {
                if (jsonObject.getBoolean("success")) {
                    JSONObject resultObject = jsonObject.getJSONObject("data");
                    post = new com.google.gson.Gson().fromJson(resultObject.toString(), Post.class);
                    if (post != null) {
                        new Handler(Looper.getMainLooper()).post(() -> onPostLoaded());
                    }
                } else {
                    runOnUiThread(() -> {
                        loadingLayout.setVisibility(View.GONE);
                        showDownloadErrorDialog();
                    });
                }
            }
        } catch (JSONException e) {
            runOnUiThread(() -> loadingLayout.setVisibility(View.GONE));
            e.printStackTrace();
        }
    }

    /**
     * Returning true marks the event as handled, which blocks scrolling and selection of the text.
     */
    private boolean onContentTouch(View view, MotionEvent event) {
        return touchLocked;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onShareClick(View view) {
        AppUtils.sharePost(this, contentView, post, contentView.getText().toString());
    }

    /**
     * Shows every line recorded in lineCount and lets touch events through, so the text can
     * scroll.
     */
    private void onShowMoreClick(View view) {
        touchLocked = false;
        showMoreView.setVisibility(View.GONE);
        contentView.setMaxLines(lineCount);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deletePost();
    }

    private void onNoNetworkOk(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Each match takes its label from a fixed slot of the post_category array, indexes 0 to 5, so
     * that array needs at least six entries in this order.
     */
    public void setCategoryChip(String category) {
        if (category.equalsIgnoreCase(getString(R.string.poejia))) {
            chipCategory.setChipIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_poejia));
            chipCategory.setText(getResources().getStringArray(R.array.post_category)[0]);
            chipCategory.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPoejia));
        } else if (category.equalsIgnoreCase(getString(R.string.jiyatale))) {
            chipCategory.setChipIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_jiyatale));
            chipCategory.setText(getResources().getStringArray(R.array.post_category)[1]);
            chipCategory.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorJiyatale));
        } else if (category.equalsIgnoreCase(getString(R.string.boffola))) {
            chipCategory.setChipIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_boffola));
            chipCategory.setText(getResources().getStringArray(R.array.post_category)[2]);
            chipCategory.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorBoffola));
        } else if (category.equalsIgnoreCase(getString(R.string.article))) {
            chipCategory.setChipIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_article));
            chipCategory.setText(getResources().getStringArray(R.array.post_category)[3]);
            chipCategory.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorArticle));
        } else if (category.equalsIgnoreCase(getString(R.string.jiyatalk))) {
            chipCategory.setChipIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_jiyatalk));
            chipCategory.setText(getResources().getStringArray(R.array.post_category)[4]);
            chipCategory.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorJiyatalk));
        } else if (category.equalsIgnoreCase(getString(R.string.toyou))) {
            chipCategory.setChipIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_2u));
            chipCategory.setText(getResources().getStringArray(R.array.post_category)[5]);
            chipCategory.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color2U));
        }
    }

    public void deletePost() {
        // Hops to the io scheduler because the DAO delete must not run on the main thread.
        io.reactivex.Single.just(databaseManager).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(manager -> deletePostFromDb(manager));
    }

    /**
     * Sends the current post as JSON with isNewPost false; the reply comes back in
     * onActivityResult under EDIT_POST_REQUEST_CODE.
     */
    public void openEditPost() {
        Intent intent = new Intent(this, CreatePost2Activity.class);
        intent.putExtra("isNewPost", false);
        intent.putExtra("post", new com.google.gson.Gson().toJson(post));
        startActivityForResult(intent, AppConstants.EDIT_POST_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.EDIT_POST_REQUEST_CODE) {
            // Only an OK result whose action is "update_expression_list" reloads. A missing
            // "expression_id" gives -1, which keeps the current post.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String action = data.getAction();
                    int updatedExpressionId = data.getIntExtra("expression_id", -1);
                    if (action != null && action.equals("update_expression_list")) {
                        refreshExpression(updatedExpressionId);
                    }
                }
            }
        }
    }

    /**
     * Broadcasts on every exit, even when nothing changed, and finishes directly instead of
     * calling super.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent("update_expression_list");
        intent.putExtra("redirect", redirectTarget);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A post download still on its way is dropped.
        if (postCall != null) postCall.cancel();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Edit and delete consume the click; any other item id goes to onOptionsItemSelected.
        if (item.getItemId() == R.id.action_edit) {
            openEditPost();
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            showDeleteConfirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    public void showMenu(View v) {
        // A new PopupMenu is inflated from menu_my_post on each tap, anchored to the tapped
        // button.
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_my_post, popup.getMenu());
        popup.show();
    }

}
