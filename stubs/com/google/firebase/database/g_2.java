// Stand-in for Firebase Realtime Database under its renamed name (FirebaseDatabase: a() getInstance, b() getReference).
package com.google.firebase.database;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    public e_2 b() {
        return new e_2("");
    }
}
