// Stand-in for Google Sign-In (com.google.android.gms), a sign-in service that is not rebuilt: a client
// that holds the APIs it was built with and their options, and is connected or not.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleApiClient {

    private final Context context;
    private final Map<String, GoogleSignInOptions> apis;
    private boolean connected;

    private GoogleApiClient(Context context, Map<String, GoogleSignInOptions> apis) {
        this.context = context;
        this.apis = apis;
    }

    public Context getContext() {
        return context;
    }

    /** The options the API was added with, or null when it wasn't. */
    public GoogleSignInOptions getOptions(String api) {
        return apis.get(api);
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final Context context;
        private final Map<String, GoogleSignInOptions> apis = new LinkedHashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(String api, GoogleSignInOptions options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, apis);
        }
    }
}
