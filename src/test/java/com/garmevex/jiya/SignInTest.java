/*
 * Tests LoginActivity's Google sign-in. The sign-in button starts an intent, the test builds
 * SignInActivity from it, fills its form and hands the result back to the login screen by hand. On
 * success the session and local profile table hold the user and the profile form opens. On cancel
 * or without a network the screen returns to its idle state and nothing starts, and a last test
 * follows the policy links into WebviewActivity.
 */
package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmevex.jiya.activities.UpdateProfileActivity;
import com.garmevex.jiya.activities.WebviewActivity;
import com.garmevex.jiya.common.database.DatabaseManager;
import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.login.LoginActivity;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.resources.R;
import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
    @Test
    public void signInStoresUserAndOpensProfileForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnGoogleLogin).performClick();
        Intent request = started(login);
        // Robolectric does not run the started activity, so it is built here from the request
        // intent.
        Activity form = Robolectric.buildActivity(SignInActivity.class, request).setup().get();
        // The fields are filled in order: email, first name, last name and photo URL.
        fill(form, "asha@example.com", "asha", "rao", "https://photos.example/a/s96-c/me.jpg");
        shadowOf(login).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The user is saved off the main thread, so the test waits until the next activity has
        // been started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = started(login);
        assertEquals(UpdateProfileActivity.class.getName(), next.getComponent().getClassName());
        // Read with false as the default, so the profile form must be told explicitly that it
        // follows sign-in.
        assertTrue(next.getBooleanExtra("fromLogin", false));
        assertTrue(login.isFinishing());
        SessionManager session = new SessionManager(context());
        assertTrue(session.isLoggedIn());
        assertEquals("asha@example.com", session.getUserId());
        // The lowercase names are capitalised and joined with a space, "asha" and "rao" giving
        // "Asha Rao".
        assertEquals("Asha Rao", session.getDisplayName());
        // The size segment of the photo URL changes from s96-c to s480-c, and the rest of the URL
        // is kept.
        assertEquals("https://photos.example/a/s480-c/me.jpg", session.getProfilePic());
        UserProfile row = offMain(() -> DatabaseManager.getInstance(context()).profileDao().getProfile());
        assertEquals("asha@example.com", row.getEmail());
        assertEquals("Asha", row.getFirstName());
    }

    @Test
    public void cancelledSignInFails() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnGoogleLogin).performClick();
        // A cancelled result with no data is what backing out of the sign-in screen produces.
        shadowOf(login).receiveResult(started(login), Activity.RESULT_CANCELED, null);
        // Idling lets the snackbar be shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = login.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Google Sign-in failed.", snackbar.getText().toString());
        // The button gets back its normal label and the loader is hidden, ready for another try.
        assertEquals(login.getString(R.string.google), ((Button) login.findViewById(R.id.btnGoogleLogin)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.loader).getVisibility());
        assertFalse(new SessionManager(context()).isLoggedIn());
        assertNull(started(login));
    }

    @Test
    public void offlineSignInShowsToast() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnGoogleLogin).performClick();
        // Without a network the click shows a toast and starts no sign-in.
        assertEquals("Check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
        assertEquals(View.GONE, login.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void policyLinksOpenWebview() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView terms = login.findViewById(R.id.cbUsagePolicy);
        Spanned text = (Spanned) terms.getText();
        String[][] links = {{"Privacy Policy", "http://appsite.example/home/privacy-policy/"},
                {"Terms of Service", "http://appsite.example/terms-and-conditions/"}};
        for (String[] link : links) {
            // Each span is found at the first character of its link label, so each label must
            // occur in the terms text.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(terms);
            Intent next = started(login);
            assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(link[1], next.getStringExtra("link"));
            Activity page = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
            // The web screen's title is the link label, and it loads exactly the URL from the
            // "link" extra.
            assertEquals(link[0], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertEquals(link[1], shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    /** Fills the sign-in stand-in's fields (email, names, photo URL) and presses its button. */
    private static void fill(Activity form, String... values) {
        // The form's root layout is the first child of the content view; its first values.length
        // children are the EditTexts in order.
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < values.length; i++) ((EditText) fields.getChildAt(i)).setText(values[i]);
        // The child right after the filled fields is the button that submits the form.
        fields.getChildAt(values.length).performClick();
    }
}
