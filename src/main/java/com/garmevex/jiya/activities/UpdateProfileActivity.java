/*
 * Edits the first name, last name and picture of the locally stored profile. onCreate reads the
 * profile from the database on an RxJava io thread, then fills the views on the UI thread. The
 * add-picture button opens an oval 1:1 cropper, and onActivityResult takes the cropped file path.
 * The update button validates both names, shows the loader and copies the fields into the profile.
 * It then writes the profile on an io thread, and onProfileSaved updates the session. Finally it
 * either returns RESULT_OK or, when opened from login, starts the dashboard. onResult handles
 * replies delivered through FollowRepository.FollowCallback.
 */
package com.garmevex.jiya.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.garmevex.resources.R;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.constants.PostTypes;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.helper.imagecropper.CropImage;
import com.garmevex.jiya.helper.imagecropper.CropImageView;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.util.AppUtils;
import com.garmevex.jiya.util.FileUtils;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.jiya.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateProfileActivity extends BaseActivity implements View.OnClickListener, FollowRepository.FollowCallback {
    /**
     * Read from the "fromLogin" extra. When true, the back button is hidden and a save leads to
     * the dashboard instead of returning a result.
     */
    private boolean fromLogin;
    /**
     * Becomes true only after a cropped image has been loaded into the view. saveProfile then
     * stores imagePath instead of the session picture.
     */
    private boolean imageChanged=false;
    private DatabaseManager databaseManager;
    /**
     * Stays null until loadProfile finishes on the io thread. saveProfile and refreshUi do nothing
     * while it is null.
     */
    private UserProfile profile;
    private String imagePath="";
    private SessionManager session;
    private TextInputEditText firstNameField, lastNameField;
    private CircleImageView profilePicView, addPicButton;
    private Button updateButton;
    private ConstraintLayout loadingLayout;

    /**
     * Only changes the in-memory profile. Writing it to the database happens afterwards in
     * saveProfileToDb.
     */
    private void saveProfile() {
        if (profile != null) {
            // Keep the stored picture unless a new one was cropped
            if (imageChanged)
                profile.setProfilePic(imagePath);
            else
                profile.setProfilePic(session.getProfilePic());
            profile.setFirstName(firstNameField.getText().toString());
            profile.setLastName(lastNameField.getText().toString());
            // The full name joins the two fields with one space, so "Ana" and "Ruiz" give "Ana
            // Ruiz".
            profile.setFullName(String.format("%s %s", firstNameField.getText().toString(), lastNameField.getText().toString()));
            profile.setUpdatedAt(TimeUtils.getCurrentTimestamp());
        }
    }

    private void initViews() {
        loadingLayout = findViewById(R.id.loading);
        // An empty message string gives a loader with no text.
        AppUtils.setupLoader(loadingLayout, ContextCompat.getColor(this, R.color.translucentWhite), ContextCompat.getColor(this, R.color.colorPrimary),"");
        profilePicView = findViewById(R.id.ivProfilePic);
        addPicButton = findViewById(R.id.ibAddProfilePic);
        firstNameField = findViewById(R.id.etFirstName);
        lastNameField = findViewById(R.id.etLastName);
        updateButton = findViewById(R.id.btnUpdate);
        updateButton.setOnClickListener(this);
        addPicButton.setOnClickListener(this);
        fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        if (fromLogin) {
            findViewById(R.id.back).setVisibility(View.GONE);
        } else {
            findViewById(R.id.back).setOnClickListener(view -> onBackClicked(view));
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Runs on the UI thread after the database update, because it touches views and may start an
     * activity.
     */
    private void onProfileSaved() {
        loadingLayout.setVisibility(View.GONE);
        session.setProfileUpdated(true);
        // The session carries the saved names and picture, which saveProfile keeps next time.
        session.saveUserDetails(profile.getFirstName(),
                profile.getLastName(),
                session.getUserId(),
                profile.getProfilePic(),
                session.getMobile());
        if (!fromLogin) {
            // An empty Intent with RESULT_OK tells the caller a save happened without passing any
            // data back.
            setResult(RESULT_OK, new Intent());
        } else {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.putExtra("id", session.getUserId());
            startActivity(intent);
        }
        // finish() runs in both branches, so this screen never stays on the stack after a save.
        finish();
    }

    /**
     * Called on the io scheduler thread, so the DAO update blocks that thread and not the UI
     * thread.
     */
    private void saveProfileToDb(DatabaseManager dbManager,DatabaseManager databaseManager){
        dbManager.profileDao()
                .update(profile);
       // The result is posted to the UI thread because onProfileSaved changes view visibility.
       runOnUiThread(this::onProfileSaved);
    }

    private void refreshUi() {
        if (profile != null) {
            populateViews();
        }
    }

    /**
     * Runs on the io thread started in onCreate. It hands off to refreshUi on the UI thread,
     * because views may only be touched there.
     */
    private void loadProfile(DatabaseManager dbManager) {
        profile = databaseManager.profileDao()
                .getProfile();

        runOnUiThread(this::refreshUi);
    }

    private void populateViews() {
        if (profile.getFirstName() != null) {

            firstNameField.setText(AppUtils.formatName(profile.getFirstName()));
            // Moves the cursor to the end of the filled-in name.
            firstNameField.setSelection(firstNameField.getText().length());
        }
        if (profile.getLastName() != null) {
            lastNameField.setText(AppUtils.formatName(profile.getLastName()));
            lastNameField.setSelection(lastNameField.getText().length());
        }
        String profilePic = profile.getProfilePic();
        // A non-empty stored picture shows the edit icon and loads the picture with a placeholder.
        // A missing or empty picture shows the add icon and the default person drawable.
        if (profilePic != null && !profilePic.isEmpty()) {
            // Glide is started only while AppUtils.isContextValid accepts this activity.
            if (AppUtils.isContextValid(this)) {
                addPicButton.setImageDrawable(getDrawable(R.drawable.ic_circle_edit_red_24dp));
                Glide.with(this)
                        .load(profilePic)
                        .placeholder(R.drawable.ic_person_100dp)
                        .into(profilePicView);
            }
        } else {
            addPicButton.setImageDrawable(getDrawable(R.drawable.ic_circle_add_red_24dp));
            if (AppUtils.isContextValid(this)) {
                Glide.with(this)
                        .load(R.drawable.ic_person_100dp)
                        .into(profilePicView);
            }
        }
    }

    private void onImageCropped(CropImage.CropResult result) {
        // Converts the cropper's Uri into a file path, which saveProfile later stores as the
        // picture.
        imagePath= FileUtils.getPath(UpdateProfileActivity.this,result.getUri());
        Log.d(PostTypes.appName,"image path - "+imagePath);
        if (AppUtils.isContextValid(UpdateProfileActivity.this)){
            Glide.with(UpdateProfileActivity.this).load(imagePath).into(profilePicView);
            // imageChanged is set inside the validity check, so a crop that arrives while the
            // context is rejected keeps the old picture.
            imageChanged = true;
        }
    }

    private void showSnackbar(String text) {
        Snackbar.make(findViewById(R.id.root), text, Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.RED).show();
    }

    @Override
    public void onResult(String result) {
        loadingLayout.setVisibility(View.GONE);
        // The literal "error" hides the loader and shows a snackbar, and the screen stays open.
        // Any other result saves the typed names with the session's current picture. It then
        // returns the profile as JSON under "userData".
        if (result.compareTo("error") == 0)
            showSnackbar("Error Reaching Server. Please Try again.");
        else {
            session.saveUserDetails(firstNameField.getText().toString(),
                    lastNameField.getText().toString(),
                    session.getUserId(),
                    session.getProfilePic(),
                    session.getMobile());
            Intent intent = new Intent();
            if (profile != null) {
                Gson gson = new Gson();
                String json = gson.toJson(profile);
                intent.putExtra("userData", json);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Returns true when a field is empty. If both fields are empty, focus ends on the last name.
     */
    public boolean hasEmptyField() {
        // flag is 0 or 1 and records whether either field failed. Both checks always run.
        int flag = 0;
        if (firstNameField.getText().toString().isEmpty()) {
            flag = 1;
            firstNameField.requestFocus();
        }
        if (lastNameField.getText().toString().isEmpty()) {
            flag = 1;
            lastNameField.requestFocus();
        }
        if (flag == 1) {
            showSnackbar(getString(R.string.error_mandatory_field));
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CropImage.CropResult result;
        // A null data Intent skips all crop handling, but super.onActivityResult is still called.
        if (data != null) {
            result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // A crop result is handled only for the cropper's request code with RESULT_OK. Its
                // error result code shows the crop error instead.
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
                    onImageCropped(result);
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this,
                        "Cropping failed: " + result.getError(),
                        Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == addPicButton)
            openImageCropper();
        else if (v == updateButton) {
            if (!hasEmptyField()) {
                loadingLayout.setVisibility(View.VISIBLE);
                saveProfile();
                DatabaseManager databaseManager=DatabaseManager.getInstance(getApplicationContext());
                // Single.just wraps the manager already obtained, and subscribeOn moves
                // saveProfileToDb onto an io thread.
                io.reactivex.Single.just(databaseManager)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(dbManager -> saveProfileToDb(databaseManager,dbManager));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        session=new SessionManager(this);
        initViews();
        databaseManager=DatabaseManager.getInstance(getApplicationContext());
        // The profile is loaded off the UI thread, and the fields stay empty until refreshUi runs.
        io.reactivex.Single.just(databaseManager)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(dbManager -> loadProfile(dbManager));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean valid;

        switch (requestCode) {
            // Request code 2356 is shown here as it stands. If two permissions return [GRANTED,
            // DENIED], valid becomes false and no capture starts.
            case 2356:
                // Camera capture needs every requested permission granted
                valid = grantResults.length == permissions.length;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        valid = false;
                        break;
                    }
                }
                if (valid)
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
                break;
            case 123:
                // Only the first grant result is checked. A denial or an empty result shows the
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser lists the apps that can return any image type, with result
                    // request code 3.
                    startActivityForResult(Intent.createChooser(intent, "Select New Image"), 3);
                } else
                    Toast.makeText(this, "Permission denied to access Directory.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void openImageCropper() {
            // The cropper uses an oval shape, guidelines and a fixed 1:1 ratio, with a requested
            // output of 960 by 960. Its result returns to onActivityResult under
            // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setActivityTitle("Crop Image")
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setCropMenuCropButtonTitle("Done")
                    .setFixAspectRatio(true)
                    .setAspectRatio(1, 1)
                    .setRequestedSize(960, 960)
                    .start(this);
    }
}
