// Stand-in for Crashlytics' AnalyticsEventLogger under its renamed name.
package r4;

public interface a_2 {
    void g(android.os.Bundle params);
}
