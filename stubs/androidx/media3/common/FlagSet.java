// Stand-in for AndroidX Media3: a set of event flags.
package androidx.media3.common;

public final class FlagSet {
    private final java.util.BitSet flags = new java.util.BitSet();

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
