// Stand-in for Firebase Realtime Database errors.
package com.google.firebase.database;

public class DatabaseError {
    public final int code;
    public final String message;

    /**
     * Public here, while Firebase makes its errors through static factories such as fromCode.
     */
    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
