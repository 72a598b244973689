// Stand-in for Firebase Realtime Database's Utilities.hardAssert under a renamed name.
package app.common;

public final class ActivityTask {
    public static void hardAssert(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
