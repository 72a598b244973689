// Stand-in for the barcode library's EAN-13 writer (ZXing's EAN13Writer, renamed): encodes 12 or 13
// digits (the check digit is added or verified) into the bar modules of one row.
package app.writers;

import app.matrix.ByteMatrix;
import java.util.EnumMap;

public class Ean13Writer {
    private static final String[] L = {"0001101", "0011001", "0010011", "0111101", "0100011",
        "0110001", "0101111", "0111011", "0110111", "0001011"};
    private static final int[] PARITY = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};
    public final int margin;

    public Ean13Writer(int margin) {
        this.margin = margin;
    }

    /**
     * Here the format and hints are ignored and margin is never read, whereas ZXing rejects any
     * format but EAN-13 and pads the row with a quiet zone before scaling it to the requested
     * size.
     */
    public ByteMatrix encode(String contents, int format, EnumMap hints) {
        if (!contents.matches("\\d{12,13}")) {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long");
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (contents.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        int check = (10 - sum % 10) % 10;
        if (contents.length() == 12) {
            contents += check;
        } else if (contents.charAt(12) - '0' != check) {
            throw new IllegalArgumentException("Contents do not pass checksum");
        }
        StringBuilder bars = new StringBuilder("101");
        int parity = PARITY[contents.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            String l = L[contents.charAt(i) - '0'];
            bars.append(((parity >> (6 - i)) & 1) == 1 ? reverseInvert(l, true) : l);
            if (i == 6) bars.append("01010");
        }
        for (int i = 7; i <= 12; i++) {
            bars.append(reverseInvert(L[contents.charAt(i) - '0'], false));
        }
        bars.append("101");
        boolean[] row = new boolean[bars.length()];
        for (int i = 0; i < row.length; i++) row[i] = bars.charAt(i) == '1';
        return new ByteMatrix(row);
    }

    // G codes are the R codes reversed; R codes are the L codes inverted.
    private static String reverseInvert(String l, boolean reverse) {
        StringBuilder r = new StringBuilder();
        for (char c : l.toCharArray()) r.append(c == '0' ? '1' : '0');
        return reverse ? r.reverse().toString() : r.toString();
    }
}
