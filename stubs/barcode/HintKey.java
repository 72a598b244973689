// Stands in for ZXing's EncodeHintType (renamed barcode.HintKey): the hints the QR writer reads.
package barcode;

public enum HintKey {
    ERROR_CORRECTION,
    CHARACTER_SET,
    MARGIN,
    QR_VERSION,
    GS1_FORMAT
}
