// Opens ZXing's package-private QR MatrixUtil.buildMatrix to qrencode.QrMatrixBuilder (the app's renamed
// ZXing QR writer calls the matrix builder directly).
package com.google.zxing.qrcode.encoder;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitArray;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

public final class QrMatrixAccess {
    private QrMatrixAccess() {
    }

    public static void buildMatrix(BitArray dataBits, ErrorCorrectionLevel level, Version version, int maskPattern,
            ByteMatrix matrix) throws WriterException {
        MatrixUtil.buildMatrix(dataBits, level, version, maskPattern, matrix);
    }
}
