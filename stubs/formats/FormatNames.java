// Stands in for ZXing's BarcodeFormat names (renamed formats.FormatNames): a format number is the 1-based
// position in ZXing's BarcodeFormat.
package formats;

import com.google.zxing.BarcodeFormat;

public final class FormatNames {
    private FormatNames() {
    }

    public static String nameOf(int format) {
        return BarcodeFormat.values()[format - 1].name();
    }
}
