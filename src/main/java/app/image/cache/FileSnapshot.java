/*
 * A SnapshotBody that reads its data from one path on an okio FileSystem and owns an extra
 * Closeable that is released with it. getSource opens the file on the first call and returns the
 * same buffered source afterwards. close marks the snapshot closed and releases both the source
 * and the Closeable, and from then on getSource throws. Both methods are synchronized, so opening
 * and closing on different threads cannot interleave.
 */
package app.image.cache;

import app.colors.AbstractHelper;
import java.io.Closeable;
import java.io.IOException;

import lifecycle.Util;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

public final class FileSnapshot extends SnapshotBody {

    public final String key;
    public final Path path;
    public final FileSystem fileSystem;
    public final Closeable closeable;
    public boolean closed;
    /**
     * Null until getSource first runs; after that all callers share it and read from one position.
     */
    public BufferedSource source;

    public FileSnapshot(Path path, FileSystem fileSystem, String key, Closeable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.closeable = closeable;
    }

    @Override
    public final synchronized BufferedSource getSource() throws IOException {
        // Checked before the cached source, so a closed snapshot never hands out its old source.
        if(this.closed) {
            throw new IllegalStateException("closed");
        }
        BufferedSource current = this.source;
        if(current != null) {
            return current;
        } else {
            FileSystem fileSystem = this.fileSystem;
            Path path = this.path;
            BufferedSource buffered = Okio.buffer(fileSystem.source(path));
            this.source = buffered;
            return buffered;
        }
    }

    @Override
    public final AbstractHelper getContentType() {
        // Always null here, so callers must handle a missing content type.
        return null;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        BufferedSource current = this.source;
        if(current != null) {
            Util.closeQuietly(current);
        }

        // The Closeable may be null, and then only the source is closed.
        Closeable closeable = this.closeable;
        if(closeable != null) {
            Util.closeQuietly(closeable);
        }

    }
}
