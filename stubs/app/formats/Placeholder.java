// Stand-in for the barcode library's format enum (ZXing's BarcodeFormat) as the renamed build
// passes it: a 1-based int; formatName gives its name.
package app.formats;

public final class Placeholder {
    private static final String[] NAMES = {"AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128",
        "DATA_MATRIX", "EAN_8", "EAN_13", "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14",
        "RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION"};

    private Placeholder() {
    }

    public static String formatName(int format) {
        return format >= 1 && format <= NAMES.length ? NAMES[format - 1] : String.valueOf(format);
    }
}
