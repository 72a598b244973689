// Stand-in for gRPC's (Guava's) Preconditions under a renamed name.
package app.guards;

public final class BitmapUtils {
    public static <T> T checkNotNull(T value, Object name) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(name));
        }
        return value;
    }
}
