// Stands in for ZXing's QR Version (renamed qrmode.SymbolVersion): a version's number, codeword count and
// block layout per error correction level (L, M, Q, H), read from ZXing's Version.
package qrmode;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import ecblocks.EcBlock;
import eclevels.EcBlockSet;

public final class SymbolVersion {
    public final Version version;
    public final int number;
    public final int totalCodewords;
    public final EcBlockSet[] ecBlocks;

    private SymbolVersion(Version version) {
        this.version = version;
        this.number = version.getVersionNumber();
        this.totalCodewords = version.getTotalCodewords();
        ErrorCorrectionLevel[] levels = ErrorCorrectionLevel.values();
        this.ecBlocks = new EcBlockSet[levels.length];
        for (int i = 0; i < levels.length; i++) {
            Version.ECBlocks set = version.getECBlocksForLevel(levels[i]);
            Version.ECB[] ecbs = set.getECBlocks();
            EcBlock[] blocks = new EcBlock[ecbs.length];
            for (int j = 0; j < ecbs.length; j++) {
                blocks[j] = new EcBlock(ecbs[j].getCount());
            }
            ecBlocks[i] = new EcBlockSet(set.getECCodewordsPerBlock(), blocks);
        }
    }

    public static SymbolVersion forNumber(int number) {
        return new SymbolVersion(Version.getVersionForNumber(number));
    }
}
