package net.lorralin;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import okio.BufferedSource;
import okio.ByteString;

/** Utilities for HTTP/2. */
public final class Http2Util implements Http2Component {
    public static final Logger logger = Logger.getLogger(ArrayIteratorSource.class.getName());

    /**
     * This is the 24 octet sequence sent by  clients upon initial establishment of an HTTP/2
     * connection.
     */
    public static final ByteString connectionPreface =
            ByteString.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");

    /**
     * Reads three bytes as one unsigned big-endian 24-bit value. The 0xff masks stop negative
     * bytes from sign-extending. For example, bytes 0x01 0x02 0x03 give 0x010203, which is 66051.
     */
    public static int readMedium(BufferedSource source) throws IOException {
        return (source.readByte() & 0xff) << 16
                | (source.readByte() & 0xff) << 8
                | source.readByte() & 0xff;
    }

    /**
     * Returns the payload length left after padding. For example, length 10 with flag 8 set and
     * padding 3 gives 10 - 1 - 3 = 6.
     */
    public static int lengthWithoutPadding(int length, byte flags, short padding) {
        int result = length;
        if ((flags & 8) != 0) result--; // PADDED flag: account for reading the padding length.
        if (padding > result) {
            // Always throws, so the subtraction below runs only when padding fits.
            throwIoException("PROTOCOL_ERROR padding %s > remaining length %s", padding, result);
        }
        result -= padding;
        return (short) result;
    }

    public static void throwIoException(String message, Object... args) {
        // Throws the checked IOException without declaring it.
        Http2Util.<RuntimeException>sneakyThrow(new IOException(String.format(Locale.US, message, args)));
    }

    /**
     * T is inferred as RuntimeException, so no throws clause is needed. The erased cast lets the
     * IOException itself propagate.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
