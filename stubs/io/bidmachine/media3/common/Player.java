// Stand-in for BidMachine's copy of Media3: the player and its listener.
package io.bidmachine.media3.common;

public interface Player {
    interface Listener {
    }

    /** A playback position, carried only. */
    final class PositionInfo {
    }
}
