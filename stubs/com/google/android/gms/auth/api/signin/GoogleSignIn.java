// Stand-in for Google Sign-In (com.google.android.gms), a sign-in service that is not rebuilt: a client for
// the sign-in API, and the account a finished sign-in screen gives back.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    /** Status code of a sign-in that gave no account. */
    static final int SIGN_IN_FAILED = 12500;

    /**
     * Returns a GoogleApiClient; the library's getClient returns a GoogleSignInClient.
     */
    public static GoogleApiClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleApiClient.Builder(activity).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
    }

    /** The account the sign-in screen returned; a result without an email fails with ApiException. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_EMAIL);
        if (TextUtils.isEmpty(email)) return new Task<>(null, new ApiException(SIGN_IN_FAILED, "No account was signed in"));
        String photo = data.getStringExtra(SignInActivity.EXTRA_PHOTO_URL);
        return new Task<>(new GoogleSignInAccount(email, data.getStringExtra(SignInActivity.EXTRA_GIVEN_NAME),
                data.getStringExtra(SignInActivity.EXTRA_FAMILY_NAME),
                TextUtils.isEmpty(photo) ? null : Uri.parse(photo)), null);
    }
}
