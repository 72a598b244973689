// Stand-in for Google datatransport's StorageMetrics under its renamed name.
package e3;

public class f {
    public final long a;
    public final long b;

    public f(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.a = currentCacheSizeBytes;
        this.b = maxCacheSizeBytes;
    }
}
