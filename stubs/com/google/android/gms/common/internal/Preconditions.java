// Stand-in for Play services' Preconditions (checkNotNull, checkNotEmpty, checkArgument).
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    @androidx.annotation.NonNull public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return string;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
}
