/*
 * Xorwow generator: five ints of xorshift state plus an additive counter, with nextInt returning
 * the new state word plus the counter.
 */
package util.random;

import java.io.Serializable;

public final class XorWowRandom extends AbstractRandom implements Serializable {
    public int stateA;
    public int stateB;
    public int stateC;
    public int stateD;
    public int stateE;
    public int counter;

    @Override
    public final int next(int bitCount) {
        // A bitCount of 8 keeps the top 8 bits, giving 0 to 255. A bitCount of 0 makes the mask 0,
        // so the result is 0, but the state still advances.
        return -bitCount >> 31 & nextInt() >>> (32 - bitCount);
    }

    @Override
    public final int nextInt() {
        var t = this.stateA;
        var s = this.stateE;

        t ^= t >>> 2;
        t ^= t << 1;
        t ^= s ^ (s << 4);

        this.stateA = stateB;
        this.stateB = stateC;
        this.stateC = stateD;
        this.stateD = s;
        this.stateE = t;

        this.counter += 362437;

        return t + counter;
    }
}
