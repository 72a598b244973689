// Stand-in for Crashlytics' AnalyticsEventReceiver under its renamed name.
package r4;

public interface b_2 {
    void f(android.os.Bundle params, String origin);
}
