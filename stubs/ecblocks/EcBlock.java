// Stands in for ZXing's Version.ECB (renamed ecblocks.EcBlock): how many blocks of one size a QR version uses.
package ecblocks;

public final class EcBlock {
    public final int count;

    public EcBlock(int count) {
        this.count = count;
    }
}
