// Stand-in for the Cloud Firestore exception.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }

    /**
     * Only CANCELLED is defined here; Firestore's enum has many codes.
     */
    public enum Code {
        CANCELLED
    }

    public Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }
}
