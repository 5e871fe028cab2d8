// Stand-in for Google Sign-In (com.google.android.gms), a sign-in service that is not rebuilt: the sign-in
// API and its entry point, whose intent opens the stand-in sign-in screen.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    /**
     * A String here; the library's constant is an Api object.
     */
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        /** Opens the sign-in screen. */
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(client.getContext(), SignInActivity.class);
        }
    }
}
