// Stand-in for the Firebase Auth user (N() is the app it belongs to).
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public FirebaseApp N() {
        return FirebaseApp.getInstance();
    }
}
