// Stand-in for gRPC's GzipInflatingBuffer state under a renamed name: the
// inflater input buffer, the compressed bytes still queued (source), the running CRC and the
// count of bytes consumed.
package channel;

import java.util.zip.CRC32;

public class GzipReader {
    public byte[] buffer = new byte[512];
    public int bufferPosition;
    public int bufferLimit;
    public final Source source = new Source();
    public final CRC32 crc = new CRC32();
    public int bytesConsumed;

    /** Compressed bytes not yet moved into the buffer. */
    public static class Source {
        private final java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
        private int readPosition;
        public int readableBytes;

        public void addBytes(byte[] bytes) {
            pending.write(bytes, 0, bytes.length);
            readableBytes += bytes.length;
        }

        public int readUnsignedByte() {
            byte[] bytes = new byte[1];
            readBytes(bytes, 0, 1);
            return bytes[0] & 0xff;
        }

        public void readBytes(byte[] dest, int offset, int length) {
            if (length > readableBytes) throw new IndexOutOfBoundsException();
            System.arraycopy(pending.toByteArray(), readPosition, dest, offset, length);
            readPosition += length;
            readableBytes -= length;
        }
    }
}
