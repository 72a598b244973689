// Stand-in for AndroidX Media3: the player interface with its command set and listener.
package androidx.media3.common;

public interface Player {
    final class Commands {
    }

    interface Listener {
    }

    /** A playback position, carried only. */
    final class PositionInfo {
    }
}
