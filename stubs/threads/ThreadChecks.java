// Stand-in for Firebase Crashlytics' thread assertions under their renamed name; the checks pass here.
package threads;

public final class ThreadChecks {
    public static void ensureNetworkThread() {
    }

    public static void ensureDiskThread() {
    }
}
