// Stand-in for Kotlin's null/cast intrinsic under a renamed name.
package app.util;

public final class TypeChecks {
    public static void check(Object value) {
    }
}
