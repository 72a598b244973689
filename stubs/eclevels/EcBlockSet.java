// Stands in for ZXing's Version.ECBlocks (renamed eclevels.EcBlockSet): the blocks of one QR version and
// error correction level, and the EC codewords per block.
package eclevels;

import ecblocks.EcBlock;

public final class EcBlockSet {
    public final int codewordsPerBlock;
    public final EcBlock[] blocks;

    public EcBlockSet(int codewordsPerBlock, EcBlock[] blocks) {
        this.codewordsPerBlock = codewordsPerBlock;
        this.blocks = blocks;
    }
}
