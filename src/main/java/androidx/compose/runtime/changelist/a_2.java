package androidx.compose.runtime.changelist;

import java.util.List;

/**
 * String and list helpers that the app's build gathered into this class (under a library's package
 * name, but the app's own code): joining strings onto a builder, and the element counted from the
 * end of a list.
 */
public final class a_2 {
    /** Appends a and b to the builder and returns the whole text. */
    public static String r(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** A builder that starts with s. */
    public static StringBuilder u(String s) {
        return new StringBuilder(s);
    }

    public static String m(Object a, Object b) {
        return a + "" + b;
    }

    public static String n(Object a, Object b, Object c) {
        return a + "" + b + c;
    }

    /** The n-th element from the end: g(1, list) is the last one. */
    public static Object g(int n, List list) {
        return list.get(list.size() - n);
    }
}
