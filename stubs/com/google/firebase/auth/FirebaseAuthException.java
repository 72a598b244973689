// Stand-in for the Firebase Auth exception.
package com.google.firebase.auth;

/**
 * Extends Exception directly here, unlike Firebase, where it extends FirebaseException.
 */
public class FirebaseAuthException extends Exception {
    public final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
