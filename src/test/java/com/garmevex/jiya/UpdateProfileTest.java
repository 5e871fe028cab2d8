/*
 * Robolectric tests for UpdateProfileActivity seed the stored profile row, open the screen, and
 * wait until the form shows the seeded first name. A helper walks the image cropper by hand,
 * answering each activity's request with the next one's result. Tests then check the Room profile
 * row, the session preferences, the result handed back to the caller and the activity started
 * next.
 */
package com.garmevex.jiya;

import static com.garmevex.jiya.MyProfileTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garmevex.jiya.activities.UpdateProfileActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.helper.imagecropper.CropImageActivity;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.resources.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Updating one's profile (UpdateProfileActivity), from My profile's edit button or from sign-in. */
public class UpdateProfileTest extends AppTest {
    static UserProfile stored() {
        // Returns whatever getProfile gives, which can be null until a row exists, so tests wait
        // for it before relying on it.
        return offMain(() -> DatabaseManager.getInstance(context()).profileDao().getProfile());
    }

    /** The Profile row that sign-in saves. */
    static void storeSignedIn() {
        UserProfile user = new UserProfile();
        user.setEmail("asha@example.com");
        user.setFirstName("Asha");
        user.setLastName("Verma");
        // offMain takes a lambda that returns a value, hence the return of null around the insert.
        offMain(() -> { DatabaseManager.getInstance(context()).profileDao().insert(user); return null; });
    }

    static UpdateProfileActivity open(Intent intent) {
        UpdateProfileActivity update = Robolectric.buildActivity(UpdateProfileActivity.class, intent).setup().get();
        // The form fills from the store asynchronously, so this waits for the first-name field;
        // every caller needs a stored profile with that first name, or the wait never ends.
        waitFor(() -> text(update, R.id.etFirstName).equals("Asha"));
        return update;
    }

    static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Crops the image file through the app's cropper, as the user picks it there. */
    static void crop(UpdateProfileActivity update, File image) {
        update.findViewById(R.id.ibAddProfilePic).performClick();
        IntentForResult request = shadowOf(update).getNextStartedActivityForResult();
        // The test expects the edit screen to start the cropper for a result with request code
        // 203.
        assertEquals(203, request.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        // The cropper asks for an image itself; the test answers that request with the file's URI,
        // as if the user had picked it.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // When the image cannot be loaded the cropper has already finished with an error result;
        // otherwise the last child of its root layout is pressed to confirm the crop.
        if (!cropper.isFinishing()) {
            ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
            ((Button) root.getChildAt(root.getChildCount() - 1)).performClick();
        }
        // Hands the cropper's result back to the edit screen as its activity result, as the system
        // would.
        shadowOf(update).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void editButtonSavesAndMyProfileShowsNewValues() {
        signIn("asha@example.com");
        DashboardActivity dashboard = MyProfileTest.openMyProfile();
        // Waiting for stored() too makes sure the profile row exists before the edit screen reads
        // it.
        waitFor(() -> text(dashboard, R.id.tvName).equals("Asha Verma") && stored() != null);
        dashboard.findViewById(R.id.ivEditProfile).performClick();
        IntentForResult edit = shadowOf(dashboard).getNextStartedActivityForResult();
        UpdateProfileActivity update = open(edit.intent);
        assertEquals("Verma", text(update, R.id.etLastName));
        setText(update, R.id.etLastName, "Rao");
        update.findViewById(R.id.btnUpdate).performClick();
        waitFor(update::isFinishing);
        // The RESULT_OK is what the dashboard receives below, after which it must show the new
        // name.
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertEquals("Rao", stored().getLastName());
        // Saving must set "profileUpdated" in the "jiya_session" preferences.
        assertTrue(context().getSharedPreferences("jiya_session", Context.MODE_PRIVATE).getBoolean("profileUpdated", false));
        shadowOf(dashboard).receiveResult(edit.intent, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        waitFor(() -> text(dashboard, R.id.tvName).equals("Asha Rao"));
    }

    @Test
    public void emptyNameIsRefusedThenSignInGoesOnToTheDashboard() {
        signIn("asha@example.com");
        storeSignedIn();
        // With fromLogin set, the back button must be GONE.
        UpdateProfileActivity update = open(new Intent(context(), UpdateProfileActivity.class).putExtra("fromLogin", true));
        assertEquals(View.GONE, update.findViewById(R.id.back).getVisibility());
        // Each name field is emptied in turn while the other stays filled, so the mandatory-field
        // error is checked for each field on its own; the activity must stay open each time.
        for (int field : new int[]{R.id.etFirstName, R.id.etLastName}) {
            setText(update, field, "");
            update.findViewById(R.id.btnUpdate).performClick();
            // Runs pending main-thread work so the error text is in the view tree before it is
            // searched.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(update.getWindow().getDecorView()).contains(update.getString(R.string.error_mandatory_field)));
            assertFalse(update.isFinishing());
            setText(update, field, "Ashu");
        }
        // The refused saves must leave the stored row untouched.
        assertEquals("Verma", stored().getLastName());
        update.findViewById(R.id.btnUpdate).performClick();
        waitFor(update::isFinishing);
        Intent dashboard = started(update);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("asha@example.com", dashboard.getStringExtra("id"));
        // The username is first and last name joined by one space: "Ashu" and "Ashu" give "Ashu
        // Ashu".
        assertEquals("Ashu Ashu", stored().getUsername());
    }

    @Test
    public void croppedPictureIsSavedAndCropErrorIsShown() {
        signIn("asha@example.com");
        storeSignedIn();
        UpdateProfileActivity update = open(new Intent(context(), UpdateProfileActivity.class));
        // A file that does not exist makes cropping fail, and the error toast is expected to start
        // with "Cropping failed: ".
        crop(update, new File("does-not-exist.png"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed: "));
        crop(update, new File("stubs/backend/images/4.png"));
        update.findViewById(R.id.btnUpdate).performClick();
        waitFor(update::isFinishing);
        String picture = stored().getProfilePic();
        // The saved picture is a local file path that must exist; the path is the failure message.
        assertTrue(picture, new File(picture).isFile());
        // A second edit without a new picture keeps the cropped one; the session follows the names.
        UpdateProfileActivity again = open(new Intent(context(), UpdateProfileActivity.class));
        setText(again, R.id.etLastName, "Rao");
        again.findViewById(R.id.btnUpdate).performClick();
        waitFor(again::isFinishing);
        assertEquals(picture, stored().getProfilePic());
        // The session's display name must follow the edited names.
        assertEquals("Asha Rao", new SessionManager(context()).getDisplayName());
    }
}
