// Stand-in for the Firebase Realtime Database error under its renamed name.
package com.google.firebase.database;

public class c_2 extends DatabaseError {
    public c_2(int code, String message) {
        super(code, message);
    }

    /** The error's message (getMessage under its renamed name). */
    /** The renamed getMessage. */
    public String b() {
        return getMessage();
    }
}
