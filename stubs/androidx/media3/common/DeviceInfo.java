// Stand-in for AndroidX Media3: playback device info, carried only.
package androidx.media3.common;

public final class DeviceInfo {
}
