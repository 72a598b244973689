// Stands in for ZXing's BitArray (renamed bits.BitBuffer): a growing row of bits, kept in ZXing's own BitArray.
package bits;

import com.google.zxing.common.BitArray;

public final class BitBuffer {
    public final BitArray bits = new BitArray();

    public int getSize() {
        return bits.getSize();
    }

    public int sizeInBytes() {
        return bits.getSizeInBytes();
    }

    public boolean bitAt(int i) {
        return bits.get(i);
    }

    /** The wrapped BitArray grows by itself on every append, so nothing is reserved ahead. */
    public void ensureCapacity(int size) {
    }

    public void appendBit(boolean bit) {
        bits.appendBit(bit);
    }

    public void appendBits(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
