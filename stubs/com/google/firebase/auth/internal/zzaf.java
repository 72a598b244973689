// Stand-in for the Firebase Auth user implementation under its renamed name (c.b = the uid).
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzaf extends FirebaseUser {
    /** The user's info; b is the uid. */
    public final Info c;

    public zzaf(String uid, String email, String name) {
        this.c = new Info(uid, email, name);
    }

    @Override
    public String getUid() {
        return c.b;
    }

    @Override
    public String getEmail() {
        return c.email;
    }

    @Override
    public String getDisplayName() {
        return c.name;
    }

    public static final class Info {
        public final String b;
        public final String email;
        public final String name;

        public Info(String uid, String email, String name) {
            this.b = uid;
            this.email = email;
            this.name = name;
        }
    }
}
