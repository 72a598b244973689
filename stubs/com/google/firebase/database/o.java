// Stand-in for the Firebase Realtime Database value listener under its renamed name.
package com.google.firebase.database;

public interface o {
    void onDataChange(b_2 snapshot);

    void onCancelled(c_2 error);
}
