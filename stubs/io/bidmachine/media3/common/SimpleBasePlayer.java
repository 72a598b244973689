// Stand-in for BidMachine's copy of Media3: the base player's listener steps under their renamed names; no player runs here.
package io.bidmachine.media3.common;

public abstract class SimpleBasePlayer implements Player {
    public static final class State {
    }

    public static void I(MediaItem item, int reason, Player.Listener listener) {
    }

    public static void a(State state, int reason, Player.Listener listener) {
    }
}
