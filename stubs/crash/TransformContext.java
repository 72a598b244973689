// Stand-in for Crashlytics' CurrentTimeProvider under a renamed name (passed to the settings transforms).
package crash;

public class TransformContext {
}
