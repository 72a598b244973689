package util.random;

import logging.Logger2;
import platform.DefaultPlatformRandom;
import sdk.SdkVersion;

/**
 * Base generator: subclasses supply nextInt() and next(bitCount), and the ranged methods build on
 * those two.
 */
public abstract class AbstractRandom {
    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final PlatformRandom IMPLEMENTATION;

    static {
        // A null SdkVersion.value selects DefaultPlatformRandom; only a known version below 34
        // selects FallbackRandom.
        var sdk = SdkVersion.value;
        IMPLEMENTATION = sdk != null && sdk < 34
                ? new FallbackRandom()
                : new DefaultPlatformRandom();
    }

    public abstract int nextInt();

    /**
     * Returns the next pseudorandom, uniformly distributed {@code int} value
     * that is greater than or equal to [from] and less than [until] from this random number generator's
     * sequence.
     *
     * Throws [IllegalArgumentException] if [from] is greater than or equal to [until].
     */
    public int nextInt(int from, int until) {
        if (until <= from) {
            String message = Logger2.emptyRangeMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }

        // This can overflow. For example, from = -2 and until = Integer.MAX_VALUE wraps to
        // MIN_VALUE + 1.
        var range = until - from;

        // An overflowed range falls back to rejection sampling of full ints. MIN_VALUE is excluded
        // because it stands for a span of exactly 2^31, which the power-of-two path handles with
        // 31 bits.
        if (range <= 0 && range != Integer.MIN_VALUE) {
            int value;
            do {
                value = this.nextInt();
            } while (from > value || value >= until);
            return value;
        }

        int value;

        // For a power of two, take exactly log2(range) bits. For example, range 8 gives next(3),
        // which yields 0..7.
        if ((-range & range) == range) {
            value = this.next(31 - Integer.numberOfLeadingZeros(range));

        } else {
            int bits, v;
            do {
                // Draws a non-negative 31-bit sample. The loop check goes negative only for
                // samples in the top partial block, and rejecting those keeps every residue
                // equally likely.
                bits = this.nextInt() >>> 1;
                v = bits % range;
            } while (bits - v + (range - 1) < 0);
            value = v;
        }

        return from + value;
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code long} value
     * from this random number generator's sequence:
     * All 2^64 possible {@code long} values should be produced with (approximately) equal probability.
     */
    public long nextLong() {
        // The high word is shifted up and the low word is added sign-extended. A negative low word
        // therefore borrows from the high half.
        return ((long) (this.nextInt()) << 32) + this.nextInt();
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code long} value
     * from this random number generator's sequence that is greater than or equal to 0
     * and less than the specified [until].
     *
     * Throws [IllegalArgumentException] if [until] is negative or zero.
     */
    public long nextLong(long until) {
        return this.nextLong(0, until);
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code long} value between [from] (inclusive)
     * and [until] (exclusive).
     *
     * Throws [IllegalArgumentException] if [from] is greater than or equal to [until].
     */
    public long nextLong(long from, long until) {
        if (until <= from) {
            String message = Logger2.emptyRangeMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        // This can go negative when the span exceeds Long.MAX_VALUE. That case takes the rejection
        // loop at the bottom.
        var range = until - from;

        if (range > 0) {
            long value;
            if ((-range & range) == range) {
                // A power-of-two range has one set bit, found in exactly one of these halves.
                var lowerBits = (int) (range);
                var upperBits = (int) (range >>> 32);

                // The bit is in the low word. For example, range 16 gives next(4).
                if (lowerBits != 0) {
                    var part = this.next(31 - Integer.numberOfLeadingZeros(lowerBits));
                    value = (long) part & 0xFFFFFFFFL;
                } else if (upperBits == 1) {
                    var part = this.nextInt();
                    value = (long) part & 0xFFFFFFFFL;
                } else {
                    // For larger powers, random upper bits are combined with 32 random low bits.
                    // For example, range 2^40 gives next(8) << 32 plus nextInt.
                    var part = this.next(31 - Integer.numberOfLeadingZeros(upperBits));
                    value = ((long) (part) << 32) + ((long) (this.nextInt()) & 0xFFFFFFFFL);
                }
            } else {
                long bits, v;
                do {
                    // Same rejection scheme as the int version, using 63-bit samples.
                    bits = this.nextLong() >>> 1;
                    v = bits % range;
                } while (bits - v + (range - 1) < 0);
                value = v;
            }
            return from + value;

        } else {
            long value;
            do {
                // Samples the whole long space until the value falls in [from, until).
                value = this.nextLong();
            } while (from > value || value >= until);
            return value;
        }
    }

    /**
     * Returns an [Int] with at most as many significant bits as specified by [bitCount] in its binary form,
     * generated from the source of randomness represented by this Random instance.
     *
     * @param bitCount the number of bits to generate, 0 <= [bitCount] <= 32.
     * @return an [Int] generated with last [bitCount] bits of binary representation random and the other bits are zero.
     */
    public abstract int next(int bitCount);
}
