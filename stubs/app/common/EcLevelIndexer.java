// Stand-in for Kotlin's when-mapping of an enum under a renamed name: the constant's position. A
// number counts from 1, as the edit screen's modes do (1 auto, 2 manual, 3 gray: positions 0 to 2).
package app.common;

public final class EcLevelIndexer {
    public static int ordinalOf(Object value) {
        if (value instanceof Enum) {
            return ((Enum) value).ordinal();
        }
        return value instanceof Integer ? (Integer) value - 1 : -1;
    }
}
