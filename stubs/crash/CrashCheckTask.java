// Stand-in for Firebase Crashlytics' crash check step under its renamed name: its controller.
package crash;

public class CrashCheckTask {
    public final CrashController controller;

    public CrashCheckTask(CrashController controller) {
        this.controller = controller;
    }
}
