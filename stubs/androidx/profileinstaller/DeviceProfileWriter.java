// Stand-in for AndroidX ProfileInstaller (not in this build): the writer's diagnostic step under its renamed name; no profile is written here.
package androidx.profileinstaller;

public class DeviceProfileWriter {
    public static void a(DeviceProfileWriter writer, int code, Object data) {
    }
}
