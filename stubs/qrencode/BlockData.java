// Stands in for ZXing's BlockPair (renamed qrencode.BlockData): the data bytes and EC bytes of one QR block.
package qrencode;

public final class BlockData {
    public final byte[] dataBytes;
    public final byte[] errorBytes;

    public BlockData(byte[] dataBytes, byte[] errorBytes) {
        this.dataBytes = dataBytes;
        this.errorBytes = errorBytes;
    }
}
