// Stand-in for Google Sign-In (com.google.android.gms), a sign-in service that is not rebuilt: the failure
// of a sign-in; its message starts with the status code.
package com.google.android.gms.common.api;

/**
 * No getStatusCode, unlike the library.
 */
public class ApiException extends Exception {

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
