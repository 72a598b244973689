/*
 * Forwards reads to the delegate okio Source and records the exception from a failed read, so code
 * holding this wrapper can inspect the failure after it has propagated.
 */
package app.image.cache;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExceptionCapturingSource extends ForwardingSource {

    public Exception exception;

    public ExceptionCapturingSource(Source delegate) {
        super(delegate);
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            this.exception = e;
            // Rethrown unchanged so the caller still sees the failure; a later failure replaces
            // the recorded one.
            throw e;
        }
    }
}
