// Stand-in for a renamed backoff-growth task (gRPC adaptive backoff): the value read and its owner.
package app.db.util;

public class BackoffUpdate {
    public long current;
    public Object backoff;
}
