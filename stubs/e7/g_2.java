// Stand-in for Crashlytics' analytics logger under its renamed name: g(params) logs the app-exception event; it keeps the events (no Analytics here).
package e7;

public class g_2 {
    public final java.util.List<android.os.Bundle> logged = new java.util.ArrayList<>();

    public void g(android.os.Bundle params) {
        logged.add(params);
    }
}
