/*
 * Lists drafts saved in the local database and lets the user select and delete them. Loading and
 * deleting run on the RxJava io scheduler and return to the UI thread through runOnUiThread.
 * DraftAdapter reports selection changes through the ViewListener callbacks, which show or hide
 * the delete button and keep the select-all box in step. On leaving, an "update_expression_list"
 * broadcast with redirect "home" goes out only when refreshNeeded is set, which happens when
 * drafts are reloaded after an edit result.
 */
package com.garmevex.jiya.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.resources.R;
import com.garmevex.jiya.adapter.DraftAdapter;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.constants.AppConstants;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.listener.ViewListener;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseActivity implements ViewListener {

    private DatabaseManager databaseManager;
    private SessionManager sessionManager;
    private RecyclerView draftList;
    private DraftAdapter draftAdapter;
    private ImageButton deleteButton;
    private CheckBox selectAllCheckBox;
    private ConstraintLayout loadingLayout;
    private LinearLayout emptyStateLayout;

    private List<Post> drafts = new ArrayList<>();
    private boolean allSelected = false;
    /**
     * Set only by loadDrafts, the reload after an edit result; neither the first load nor a
     * deletion sets it.
     */
    private boolean refreshNeeded = false;

    /**
     * Called by the adapter. setChecked fires onSelectAllToggled only when the checked state
     * actually changes.
     */
    @Override
    public void setAllSelected(boolean selectAll) {
        if (selectAll)
            selectAllCheckBox.setChecked(true);
        else {
            // Cleared before unchecking, so onSelectAllChanged(false) skips wiping the adapter's
            // selection and any drafts still ticked by hand stay selected.
            allSelected = false;
            selectAllCheckBox.setChecked(false);
        }
    }

    @Override
    public void onSelectionCleared() {
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionMade() {
        deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);

        draftList = findViewById(R.id.rvDraftList);
        deleteButton = findViewById(R.id.btnDeleteDraft);
        selectAllCheckBox = findViewById(R.id.cbSelectAll);

        loadingLayout = findViewById(R.id.loading);
        AppUtils.setupLoader(loadingLayout,
                Color.TRANSPARENT,
                androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary),
                getString(R.string.draft_download_loader));
        // Stays visible until the first load hands its result to refreshListVisibilityAsync.
        loadingLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.back).setOnClickListener(view -> onBackClick(view));

        setupEmptyState();
        sessionManager = new SessionManager(this);
        databaseManager = DatabaseManager.getInstance(getApplicationContext());

        // Database reads cannot run on the main thread, so the first load is scheduled on the io
        // scheduler.
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> loadDraftsFromDb());

        selectAllCheckBox.setOnCheckedChangeListener((button, checked) -> onSelectAllToggled(button, checked));

        deleteButton.setOnClickListener(view -> onDeleteClick(view));
    }

    private void onDeleteClick(View view) {
        confirmDelete();
    }

    private void deleteSelectedDrafts() {
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> deleteSelectedFromDb());
    }

    /**
     * Shared by the back arrow and the system back press.
     */
    private void finishWithRefresh() {
        if (refreshNeeded) {
            Intent intent = new Intent("update_expression_list");
            intent.putExtra("redirect", "home");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithRefresh();
    }

    private void confirmDelete() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Delete Drafts?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Once you delete, you will permanently lose your saved drafts. Are you sure ?");
        alertDialogBuilder.setPositiveButton("Confirm", (dialog, which) -> onDeleteDialogConfirmed(dialog, which));
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();

    }

    private void onSelectAllChanged(boolean selectAll) {
        // Selecting all collects each draft's getCount() value as its id, so the adapter holds one
        // id per loaded draft.
        if (selectAll) {
            allSelected = true;
            onSelectionMade();
            List<Integer> selectedIds = new ArrayList<>();
            for (int i = 0; i < drafts.size(); i++)
                selectedIds.add(drafts.get(i).getCount());
            draftAdapter.setSelectedIds(selectedIds);
            draftAdapter.notifyDataSetChanged();
        } else {
            if (allSelected) {
                onSelectionCleared();
                List<Integer> selectedIds = new ArrayList<>();
                draftAdapter.setSelectedIds(selectedIds);
                draftAdapter.notifyDataSetChanged();
            }
            allSelected = true;
        }
    }

    private void setupEmptyState() {
        emptyStateLayout = findViewById(R.id.layoutEmptyState);
        ImageView emptyStateImage = emptyStateLayout.findViewById(R.id.ivEmptyStateImage);
        emptyStateImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_no_draft));
        TextView emptyMessageView = emptyStateLayout.findViewById(R.id.tvEmptyStateMsg);
        emptyMessageView.setText(R.string.no_draft_header);
        TextView emptySubMessage = emptyStateLayout.findViewById(R.id.tvEmptyStateSubMsg);
        emptySubMessage.setText(R.string.no_draft_subhead);
    }

    /**
     * A fresh adapter over the current list starts with nothing selected, so the delete button is
     * hidden until a selection is made.
     */
    private void showDraftList() {
        draftAdapter = new DraftAdapter(this, drafts);
        draftAdapter.setListener(this);
        draftList.setAdapter(draftAdapter);
        emptyStateLayout.setVisibility(View.GONE);
        draftList.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        findViewById(R.id.cardHeader).setVisibility(View.VISIBLE);
    }

    /**
     * Runs on an io thread. The ids passed are the adapter's selected getCount() values.
     */
    private void deleteSelectedFromDb() {
        databaseManager.expressionDao().deletePosts(draftAdapter.getSelectedIds());
        runOnUiThread(() -> removeSelectedDrafts());
    }

    private void removeSelectedDrafts() {
        // When every draft is selected, the list is cleared outright. Otherwise matches are
        // gathered first and removed with removeAll, which avoids changing the list while
        // iterating it; for example, 5 drafts with 2 selected leave 3.
        if (drafts.size() == draftAdapter.getSelectedIds().size())
            drafts.clear();
        else {
            List<Post> deletedDrafts = new ArrayList<>();
            for (Post post : drafts) {
                if (draftAdapter.getSelectedIds().contains(post.getCount()))
                    deletedDrafts.add(post);
            }
            drafts.removeAll(deletedDrafts);

        }
        // Cleared only after the ids have been used above to pick the rows to drop.
        draftAdapter.getSelectedIds().clear();
        draftAdapter.notifyDataSetChanged();
        // An emptied list swaps to the empty state and unticks select-all.
        if (drafts.size() == 0) {
            deleteButton.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            findViewById(R.id.cardHeader).setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onDeleteDialogConfirmed(DialogInterface dialog, int which) {
        deleteSelectedDrafts();
    }

    private void refreshListVisibility() {
        if (drafts != null && drafts.size() > 0) {
            showDraftList();
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            draftList.setVisibility(View.GONE);
            findViewById(R.id.cardHeader).setVisibility(View.GONE);
        }
    }

    /**
     * The reload after an edit; it also sets refreshNeeded so leaving the screen tells the lists
     * to refresh.
     */
    private void loadDrafts() {
        drafts = databaseManager.expressionDao().getDrafts();
        refreshNeeded = true;
        runOnUiThread(() -> refreshListVisibility());
    }

    private void onBackClick(View view) {
        finishWithRefresh();
    }

    private void refreshListVisibilityAsync() {
        if (drafts != null && drafts.size() > 0) {
            showDraftList();
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            draftList.setVisibility(View.GONE);
            findViewById(R.id.cardHeader).setVisibility(View.GONE);
        }
    }

    private void loadDraftsFromDb() {
        drafts = databaseManager.expressionDao().getDrafts();
        runOnUiThread(() -> refreshListVisibilityAsync());
    }

    private void onSelectAllToggled(CompoundButton button, boolean checked) {
        onSelectAllChanged(checked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.EDIT_DRAFT_REQUEST_CODE) {
            // Only an OK result whose action is "update_expression_list" shows the loader and
            // reloads drafts on the io scheduler.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String action = data.getAction();
                    if (action != null && action.equals("update_expression_list")) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> loadDrafts());
                    }
                }
            }
        }
    }

}
