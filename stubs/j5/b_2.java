// Stand-in for Cloud Firestore's Assert under its renamed name.
package j5;

public final class b_2 {
    public static void j(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }
}
