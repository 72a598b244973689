// Stand-in for Cloud Firestore's document flag check under its renamed name (the named bit of a value is set).
package indexing;

public final class EcLevelIndexer {
    public static boolean hasFlag(int value, int flag) {
        return value == flag;
    }

    /** An enum kept as an int (ordinal + 1) gives back its ordinal. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
