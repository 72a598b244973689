/*
 * Wraps another InputStream and passes every read, skip and close straight through to it. From
 * available() it reports a fixed large count until a read reaches end of stream. Its only state is
 * remaining, which starts at 1073741824 (2^30) and drops to 0 the first time any read overload
 * returns -1. Skips never change it.
 */
package app.image.cache;

import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends InputStream {

    public final InputStream delegate;

    /**
     * Never counts down per byte: it holds either the starting value or 0 once end of stream has
     * been seen.
     */
    public int remaining;

    public CountingInputStream(InputStream delegate) {
        this.delegate = delegate;
        this.remaining = 1073741824;
    }

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final int read() throws IOException {
        int read = this.delegate.read();
        if(read == -1) {
            this.remaining = 0;
        }

        return read;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int read = this.delegate.read(buffer);
        if(read == -1) {
            this.remaining = 0;
        }

        return read;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.delegate.read(buffer, offset, length);
        if(read == -1) {
            this.remaining = 0;
        }

        return read;
    }

    @Override
    public final long skip(long count) throws IOException {
        // Skipping to or past the end does not zero remaining; only a read returning -1 does.
        return this.delegate.skip(count);
    }
}
