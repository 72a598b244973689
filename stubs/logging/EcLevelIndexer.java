// Stands in for the renaming build's enum-unboxing helper: an enum kept as an int (ordinal + 1)
// gives back its ordinal.
package logging;

public final class EcLevelIndexer {
    private EcLevelIndexer() {
    }

    public static int levelIndex(int value) {
        return value - 1;
    }
}
