/*
 * Closeable base for snapshot contents: subclasses supply a BufferedSource over the data and a
 * content type helper that may be absent.
 */
package app.image.cache;

import app.colors.AbstractHelper;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public abstract class SnapshotBody implements Closeable {

    public abstract BufferedSource getSource() throws IOException;

    public abstract AbstractHelper getContentType();
}
