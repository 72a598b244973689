// Stand-in for the Firebase Auth sign-in result.
package com.google.firebase.auth;

import com.google.firebase.auth.internal.zzaf;

public class AuthResult {
    private final zzaf user;

    public AuthResult(zzaf user) {
        this.user = user;
    }

    public zzaf getUser() {
        return user;
    }
}
