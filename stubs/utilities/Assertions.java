// Stand-in for Firebase Realtime Database's Utilities.hardAssert under a renamed name.
package utilities;

public class Assertions {
    public static void check(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
