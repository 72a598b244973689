// Stands in for kotlinx.serialization's char-pool limit under the name the renaming build gave it.
package text;

public final class PoolLimits {
    public static final int maxChars = 2 * 1024 * 1024;

    private PoolLimits() {
    }
}
