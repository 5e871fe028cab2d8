/*
 * Runs the first step of writing or editing a post: the user taps one of six category tiles, picks
 * one language and up to three topics from bottom sheets, then moves on to CreatePost2Activity
 * with those choices as extras. The fields category, language and selectedTopics hold the choices,
 * and goToNextStep reads them. Edit mode comes from the launching intent's "isNewPost" flag and a
 * Gson-serialized Post, which pre-fill the fields. Back, the back button and a forwarded
 * "update_expression_list" result all finish through finishWithUpdate, so the caller always gets
 * RESULT_OK with that action.
 */
package com.garmevex.jiya.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.garmevex.resources.R;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.databinding.CreatePostBinding;
import com.garmevex.jiya.model.Topic;
import com.garmevex.jiya.util.SessionManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreatePost1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Names offered as chips in the topic sheet, filled once in onCreate from the session's topics
     * or from the defaults.
     */
    private final List<String> topicNames = new ArrayList<>();
    /**
     * Set in onCreate from the intent, defaulting to true, so a launch without the extra counts as
     * a new post.
     */
    private boolean isNewPost = false;
    /**
     * An empty value means no draft is being edited; onActivityResult sets it when the next step
     * sends the user back here.
     */
    private String draftId = "";
    /**
     * Language and category stay empty until chosen; goToNextStep refuses to advance while either
     * is empty.
     */
    private String language = "";
    private String category = "";
    private SessionManager sessionManager;
    private List<Topic> topics = new ArrayList<>();
    /**
     * Chosen topic names, in tap order. The topic chip handler adds only while there are fewer
     * than three entries.
     */
    private List<String> selectedTopics = new ArrayList<>();
    /**
     * Language names from the post_language resource array, loaded in setupViews; the language
     * sheet builds its chips from this list.
     */
    private List<String> languages = new ArrayList<>();
    /**
     * Post being edited or resumed, parsed from JSON in onCreate or onActivityResult and passed on
     * as JSON by goToNextStep.
     */
    private Post existingPost;
    private CreatePostBinding binding;

    /**
     * The "update_expression_list" action on the result is the same one onActivityResult looks
     * for, so an update result passes back through each screen in the chain.
     */
    private void finishWithUpdate() {
        setResult(RESULT_OK, new Intent("update_expression_list"));
        finish();
    }

    /**
     * Wires every click to onClick and labels the six tiles from the post_category array by index,
     * 0 to 5. The array's order must therefore match the tile order used here.
     */
    private void setupViews() {

        ImageView back = findViewById(R.id.back);
                 TextView next = findViewById(R.id.next);
        next.setOnClickListener(this);
        back.setOnClickListener(this);
        binding.poejiaLayout.setOnClickListener(this);
        binding.jiyataleLayout.setOnClickListener(this);
        binding.jiyatalkLayout.setOnClickListener(this);
        binding.boffolaLayout.setOnClickListener(this);
        binding.articleLayout.setOnClickListener(this);

        binding.toyouLayout.setOnClickListener(this);

        TextView tvPoejia = findViewById(R.id.tvPoejia);
        tvPoejia.setText(getResources().getStringArray(R.array.post_category)[0]);

        TextView tvJiyatale = findViewById(R.id.tvJiyatale);
        tvJiyatale.setText(getResources().getStringArray(R.array.post_category)[1]);

        TextView tvBoffola = findViewById(R.id.tvBoffola);
        tvBoffola.setText(getResources().getStringArray(R.array.post_category)[2]);

        TextView tvArticle = findViewById(R.id.tvArticle);
        tvArticle.setText(getResources().getStringArray(R.array.post_category)[3]);

        TextView tvJiyatalk = findViewById(R.id.tvJiyatalk);
        tvJiyatalk.setText(getResources().getStringArray(R.array.post_category)[4]);

        TextView tv2U = findViewById(R.id.tv2U);
        tv2U.setText(getResources().getStringArray(R.array.post_category)[5]);

        // Must run before openPostLangBottomSheet, which iterates this list.
        languages = Arrays.asList(getResources().getStringArray(R.array.post_language));
    }

    /**
     * A checked chip becomes the language, updates the label and closes the sheet. Unchecking the
     * chip that is already the language only closes the sheet, so the language keeps its value and
     * the user cannot end up with none.
     */
    private void onLanguageChipChecked(Chip chip, BottomSheetDialog bottomSheetDialog, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            language = chip.getText().toString();
            binding.tvPostLanguage.setText(language);
            bottomSheetDialog.dismiss();
        } else {
            if (chip.getText().toString().contentEquals(language)) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Handles taps in the topic sheet. Example: with [Love, Life] selected, checking Music gives
     * [Love, Life, Music] and the label "Love, Life, Music". With three already selected, a fourth
     * check only closes the sheet and the list stays unchanged.
     */
    private void onTopicChipChecked(Chip chip, BottomSheetDialog bottomSheetDialog, CompoundButton buttonView, boolean isChecked) {
        String topicName = chip.getText().toString();
        if (isChecked && selectedTopics.size() < 3) {
            selectedTopics.add(topicName);
            binding.tvPostTopic.setText(TextUtils.join(", ", selectedTopics));
        } else if (isChecked) {
            bottomSheetDialog.dismiss();
        } else if (!isChecked) {
            // Unchecking a selected topic removes it and redraws the joined label.
            if (selectedTopics.contains(topicName)) {
                selectedTopics.remove(topicName);
                binding.tvPostTopic.setText(TextUtils.join(", ", selectedTopics));
            } else {
                selectedTopics.remove(0);
                selectedTopics.add(topicName);
            }
            // Once the last topic is removed, the label falls back to the hint text rather than
            // staying blank.
            if (selectedTopics.size() == 0) {
                binding.tvPostTopic.setText(R.string.hint_post_topic);
            }
        }
    }

    /**
     * Checks that all three choices are set, then launches the next step with them. It also saves
     * the language and category in the session, which lets onCreate pre-fill the language for the
     * next new post.
     */
    private void goToNextStep() {
        if (category.isEmpty() || language.isEmpty() || selectedTopics.size() == 0) {
            Toast.makeText(this, "Fill all details to proceed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(CreatePost1Activity.this, CreatePost2Activity.class);

        // The flag is only written when it is false; for a new post the extra is left out.
        if (!(isNewPost)) intent.putExtra("isNewPost", isNewPost);

        // A non-empty draftId, set by onActivityResult, forces edit mode on the next screen even
        // if this one began as a new post.
        if (!(draftId.isEmpty())) {
            // Editing Draft
            intent.putExtra("isNewPost", false);
            intent.putExtra("draftId", draftId);
        }

        if (existingPost != null)
            intent.putExtra("post", new Gson().toJson(existingPost));

        // Saved before launching, so the session holds these values even if the next screen is
        // left without posting.
        sessionManager.setLanguage(language);
        sessionManager.setCategory(category);
        startActivityForResult(intent
                        .putStringArrayListExtra("topic_name", (ArrayList<String>) selectedTopics)
                        .putExtra("language", language)
                        .putExtra("category_name", category)
                        .putExtra("redirect", "home")
                ,
                StatusCodes.REQUEST_CREATE_POST);
        // In edit mode this screen leaves the stack right after launching the next step; only a
        // new-post flow stays to receive its result.
        if (!isNewPost) {
            finish();
        }
    }

    /**
     * Maps the stored category back to its tile by comparing it, ignoring case, with the string
     * resources. The names that onClick assigns and the names stored in an existing post must
     * match those resources, or no tile is highlighted.
     */
    private void restoreCategorySelection() {
        if (!category.isEmpty()){
            if (category.equalsIgnoreCase(getString(R.string.poejia))){
                highlightCategory(binding.poejiaLayout);
            }
            else if (category.equalsIgnoreCase(getString(R.string.jiyatale))){
                highlightCategory(binding.jiyataleLayout);
            }
            else if (category.equalsIgnoreCase(getString(R.string.toyou))){
                highlightCategory(binding.toyouLayout);
            }
            else if (category.equalsIgnoreCase(getString(R.string.article))){
                highlightCategory(binding.articleLayout);
            }
            else if (category.equalsIgnoreCase(getString(R.string.jiyatalk))){
                highlightCategory(binding.jiyatalkLayout);
            }
            else if (category.equalsIgnoreCase(getString(R.string.boffola))){
                highlightCategory(binding.boffolaLayout);
            }
        }
    }

    /**
     * Gives the tapped tile the selected background and resets the other five to the plain one, so
     * at most one tile looks selected. An id outside the six cases changes nothing.
     */
    void highlightCategory(View v){
        switch (v.getId()){
            case R.id.poejiaLayout:
                binding.poejiaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.bkg_category_selected));
                binding.jiyataleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.toyouLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.boffolaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.articleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyatalkLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                break;
            case R.id.jiyataleLayout:
                binding.jiyataleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.bkg_category_selected));
                binding.poejiaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.boffolaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyatalkLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.articleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.toyouLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                break;
            case R.id.boffolaLayout:
                binding.boffolaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.bkg_category_selected));
                binding.poejiaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyataleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyatalkLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.articleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.toyouLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                break;
            case R.id.articleLayout:
                binding.articleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.bkg_category_selected));
                binding.poejiaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyataleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.boffolaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyatalkLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.toyouLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                break;
            case R.id.jiyatalkLayout:
                binding.jiyatalkLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.bkg_category_selected));
                binding.poejiaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyataleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.boffolaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.articleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.toyouLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                break;
            case R.id.toyouLayout:
                binding.toyouLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.bkg_category_selected));
                binding.poejiaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyataleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.boffolaLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.jiyatalkLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                binding.articleLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.white_back_round_corners_8dp));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result of the request sent by goToNextStep is handled; any other
        // request or result code is ignored.
        if (requestCode == StatusCodes.REQUEST_CREATE_POST && resultCode == RESULT_OK) {
            String action = data.getAction();
            if (action != null) {
                if (action.equals("update_expression_list")) {
                    // The next step finished with an update, so this screen closes too and passes
                    // the same result to its own caller.
                    finishWithUpdate();
                } else if (action.equals("goToPost1Activity")) {
                    // The next step sent the user back with its draft and post, which are kept so
                    // the next goToNextStep forwards them again.
                    draftId = data.getStringExtra("draftId");
                    existingPost = new Gson().fromJson(data.getStringExtra("post"), Post.class);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with the update action, even if nothing was posted.
        finishWithUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews and the restore code below, since both read
        // views through it.
        binding = CreatePostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sessionManager = new SessionManager(this);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Read before setupViews and the topic list, because the edit branch below depends on it.
        isNewPost = getIntent().getBooleanExtra("isNewPost", true);
        String postStringified = getIntent().getStringExtra("post");
        if (postStringified != null && !postStringified.isEmpty()) {
            existingPost = new Gson().fromJson(postStringified, Post.class);
        }

        // Runs before any restore step, because those steps write into views that it labels and
        // wires.
        setupViews();

        // Topics from the session replace the built-in list. If the store is null or empty, the 25
        // defaults below are used instead.
        if (sessionManager.getTopics() == null || sessionManager.getTopics().size() == 0) {
            // Default Topics
            topicNames.add("Abstract");
            topicNames.add("Adventure");
            topicNames.add("Dreams");
            topicNames.add("Emotions");
            topicNames.add("Fiction");
            topicNames.add("Food");
            topicNames.add("Friendship");
            topicNames.add("Horror");
            topicNames.add("Humour");
            topicNames.add("Life");
            topicNames.add("Love");
            topicNames.add("Memory");
            topicNames.add("Motivation");
            topicNames.add("Music");
            topicNames.add("Mythology");
            topicNames.add("Nature");
            topicNames.add("Non-fiction");
            topicNames.add("Philosophy");
            topicNames.add("Relationships");
            topicNames.add("Religion");
            topicNames.add("Social");
            topicNames.add("Sorrow");
            topicNames.add("Suspense");
            topicNames.add("Technology");
            topicNames.add("Travelogue");
        } else {
            // Each session Topic adds its name, keeping the session's order.
            topics = sessionManager.getTopics();
            for (Topic topic : topics) {
                topicNames.add(topic.getTopicName());
            }
        }

        // Edit mode renames the header and, when a post was passed, restores all three choices
        // from it, so an edited post can move on without new taps.
        if (!isNewPost) {
            TextView createPost = findViewById(R.id.create_post);
            createPost.setText(R.string.edit_post_1);

            if (existingPost != null) {
                category = existingPost.getPostType();
                restoreCategorySelection();

                language = existingPost.getPostLanguage();
                binding.tvPostLanguage.setText(language);

                // The selection starts as the post's topics, so the topic sheet opens with these
                // chips checked.
                selectedTopics = existingPost.getTopics();
                binding.tvPostTopic.setText(TextUtils.join(", ", selectedTopics));
            }

        } else {
            // A new post starts with the language saved by the last goToNextStep, if there is one.
            // Category and topics start empty.
            if (!sessionManager.getLanguage().isEmpty()) {
                language = sessionManager.getLanguage();
                binding.tvPostLanguage.setText(language);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the tile highlight each time the screen returns to the front, using whatever
        // category is stored.
        restoreCategorySelection();
    }

    // ClickListeners handled here
    @Override
    public void onClick(View v) {
        // Back and next use their own handlers. A category tile also records its category and, if
        // a language and at least one topic are already set, advances at once without a tap on
        // next.
        switch (v.getId()) {
            case R.id.back: {
                finishWithUpdate();
                break;
            }
            case R.id.next: {
                goToNextStep();
                break;
            }
                
            case R.id.poejiaLayout:
                highlightCategory(binding.poejiaLayout);
                // These literals are compared, ignoring case, against the string resources in
                // restoreCategorySelection, so the two must stay in step.
                category = "Poejia";
                if (selectedTopics.size() != 0 && !language.isEmpty())
                    goToNextStep();
                break;
            case R.id.jiyataleLayout:
                highlightCategory(binding.jiyataleLayout);
                category = "Jiyatale";
                if (selectedTopics.size() != 0 && !language.isEmpty())
                    goToNextStep();
                break;
            case R.id.boffolaLayout:
                highlightCategory(binding.boffolaLayout);
                category = "Boffola";
                if (selectedTopics.size() != 0 && !language.isEmpty())
                    goToNextStep();
                break;
            case R.id.articleLayout:
                highlightCategory(binding.articleLayout);
                category = "Article";
                if (selectedTopics.size() != 0 && !language.isEmpty())
                    goToNextStep();
                break;
            case R.id.jiyatalkLayout:
                highlightCategory(binding.jiyatalkLayout);
                category = "Jiyatalk";
                if (selectedTopics.size() != 0 && !language.isEmpty())
                    goToNextStep();
                break;
            case R.id.toyouLayout:
                highlightCategory(binding.toyouLayout);
                category = "2U";
                if (selectedTopics.size() != 0 && !language.isEmpty())
                    goToNextStep();
                break;


        }
    }

    /**
     * Shows a single-choice sheet with one chip per language. The Done button is hidden because
     * picking a chip closes the sheet itself.
     */
    public void openPostLangBottomSheet(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheet_post_step1_option, null);
        ImageView btnDone = bottomSheetView.findViewById(R.id.btnDone);
        btnDone.setVisibility(View.GONE);

        FlexboxLayout chipGroup = bottomSheetView.findViewById(R.id.flexboxLanguage);
        for (int i = 0; i < languages.size(); i++) {
            String langName = languages.get(i);

            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.layout_single_chip, chipGroup, false);
            chip.setText(langName);
            // The current language is checked before the listener is attached, so this pre-check
            // does not call onLanguageChipChecked and close the sheet.
            if (chip.getText().toString().contentEquals(language)) chip.setChecked(true);
            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onLanguageChipChecked(chip, bottomSheetDialog, buttonView, isChecked);
            });
            chipGroup.addView(chip);
        }
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Once shown, the sheet's container gets a transparent background if the view with id
        // design_bottom_sheet is found.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheetInternal = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheetInternal != null) {
                bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Reuses the language sheet layout for multi-select topics. It gives the layout a new title
     * and shows Done, because a topic tap does not close the sheet.
     */
    public void openPostTopicBottomSheet(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheet_post_step1_option, null);
        ImageView btnDone = bottomSheetView.findViewById(R.id.btnDone);
        btnDone.setVisibility(View.VISIBLE);

        TextView tvTitle = bottomSheetView.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.select_post_topic);

        // The container keeps its language-sheet id; this sheet fills it with topic chips instead.
        FlexboxLayout chipGroup = bottomSheetView.findViewById(R.id.flexboxLanguage);
        for (int i = 0; i < topicNames.size(); i++) {
            String topicName = topicNames.get(i);
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.layout_single_chip, chipGroup, false);

            chip.setGravity(4);
            chip.setText(topicName);
            // Each chip that matches an already selected topic is checked before the listener is
            // attached, so restoring it does not add a duplicate to selectedTopics.
            for (String selectedTopic : selectedTopics) {
                if (chip.getText().toString().contentEquals(selectedTopic)) {
                    chip.setChecked(true);
                }
            }

            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onTopicChipChecked(chip, bottomSheetDialog, buttonView, isChecked);
            });
            chipGroup.addView(chip);
        }
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheetInternal = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheetInternal != null) {
                bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        bottomSheetDialog.show();

        // Done only closes the sheet. The selection was already updated chip by chip in
        // onTopicChipChecked.
        btnDone.setOnClickListener(v1 -> bottomSheetDialog.dismiss());
    }

}
