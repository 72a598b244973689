package androidx.compose.runtime.changelist;

/**
 * The app's own string helpers that the shrinker moved under this package: appending two parts to
 * a builder, joining two strings, starting a builder.
 */
public final class a_2 {
    private a_2() {
    }

    public static String r(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String m(String first, String second) {
        return first + second;
    }

    public static StringBuilder u(String start) {
        return new StringBuilder(start);
    }
}
