// Stands in for the Kotlin standard library's AbstractPlatformRandom (kotlin.random) under the name
// the renaming build gave it: a Random drawing from a java.util.Random.
package util.random;

public abstract class PlatformRandom extends AbstractRandom {
    public abstract java.util.Random getImpl();

    @Override
    public int next(int bitCount) {
        // The upper bitCount bits of a random int; 0 bits give 0.
        return (getImpl().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public long nextLong() {
        return getImpl().nextLong();
    }
}
