// Stand-in for Kotlin's when-mapping of an enum under a renamed name: the constant's position.
package app.common;

public final class EcLevelIndexer {
    public static int ordinalOf(Object value) {
        if (value instanceof Enum) {
            return ((Enum) value).ordinal();
        }
        return value instanceof Integer ? (Integer) value : -1;
    }
}
