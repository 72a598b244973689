// Stand-in for FirebaseUser under an older renamed name (a() the uid).
package com.google.firebase.auth;

public abstract class l {
    public abstract String getUid();

    public String a() {
        return getUid();
    }
}
