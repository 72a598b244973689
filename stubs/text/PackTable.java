// Stand-in for Kotlin's hex-format byte table under its renamed name: for each byte, its two lowercase hex digits (high digit in bits 8..15, low digit in bits 0..7).
package text;

public final class PackTable {
    public static final int[] hexPairs = new int[256];

    static {
        String digits = "0123456789abcdef";
        for (int i = 0; i < 256; i++) {
            hexPairs[i] = (digits.charAt(i >> 4) << 8) | digits.charAt(i & 15);
        }
    }

    private PackTable() {
    }
}
