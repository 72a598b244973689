/*
 * Exposes the stream's internal buffer without copying it; only the first size() bytes are valid.
 */
package app.filewalk

import java.io.ByteArrayOutputStream

public class ExposedByteArrayStream : ByteArrayOutputStream {
    public constructor(size: Int) : super(size)

    public fun getBuffer(): ByteArray {
        return this.buf
    }
}
