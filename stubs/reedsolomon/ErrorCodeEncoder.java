// Stands in for ZXing's ReedSolomonEncoder (renamed reedsolomon.ErrorCodeEncoder); ZXing's encoder does the work.
package reedsolomon;

import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import galois.GaloisField;

public final class ErrorCodeEncoder {
    private final ReedSolomonEncoder encoder;

    public ErrorCodeEncoder(GaloisField field) {
        this.encoder = new ReedSolomonEncoder(field.field);
    }

    /** Fills the last ecCount entries of toEncode with the error correction codewords of the rest. */
    public void encode(int ecCount, int[] toEncode) {
        encoder.encode(toEncode, ecCount);
    }
}
