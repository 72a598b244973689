// Stands in for ZXing's GenericGF (renamed galois.GaloisField): the QR code field, ZXing's own.
package galois;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class GaloisField {
    public static final GaloisField QR_FIELD = new GaloisField(GenericGF.QR_CODE_FIELD_256);

    public final GenericGF field;

    private GaloisField(GenericGF field) {
        this.field = field;
    }
}
