// Stand-in for Crashlytics' CurrentTimeProvider under a renamed name.
package crash;

public class TransformContext {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
