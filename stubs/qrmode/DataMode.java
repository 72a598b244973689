// Stands in for ZXing's QR Mode (renamed qrmode.DataMode): same constants in the same order; mode bits and
// character count widths (versions 1-9, 10-26, 27-40) come from ZXing's Mode.
package qrmode;

import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

public enum DataMode {
    TERMINATOR, NUMERIC, ALPHANUMERIC, STRUCTURED_APPEND, BYTE, ECI, KANJI, FNC1_FIRST_POSITION,
    FNC1_SECOND_POSITION, HANZI;

    public final int bits;
    public final int[] charCountBits;

    DataMode() {
        Mode mode = Mode.valueOf(name());
        bits = mode.getBits();
        charCountBits = new int[] {
            mode.getCharacterCountBits(Version.getVersionForNumber(1)),
            mode.getCharacterCountBits(Version.getVersionForNumber(10)),
            mode.getCharacterCountBits(Version.getVersionForNumber(27))
        };
    }
}
