// Stand-in for gRPC OkHttp's closed source under a renamed name: it reads nothing.
package app.session;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public class ClosedSource implements Source {
    @Override
    public long read(Buffer sink, long byteCount) {
        return -1L;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
