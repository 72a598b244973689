// Stands in for Firebase Messaging's renamed preferences store (Store): `a` holds the
// SharedPreferences, b(key) reads a string.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

public class x_2 {
    public SharedPreferences a;

    public String b(String key) {
        return a.getString(key, null);
    }
}
