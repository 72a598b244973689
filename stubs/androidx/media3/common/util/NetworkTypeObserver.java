// Stand-in for AndroidX Media3: the network type observer; no network type is watched here, so listeners are told nothing.
package androidx.media3.common.util;

public final class NetworkTypeObserver {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public static void a(NetworkTypeObserver observer, Listener listener) {
    }
}
