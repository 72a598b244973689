// Stand-in for AndroidX Media3: the base player's listener dispatch steps under their renamed names; no player runs here, so each step tells the listener nothing.
package androidx.media3.common;

public abstract class SimpleBasePlayer implements Player {
    public static final class State {
    }

    public static void s(SimpleBasePlayer player, Player.Listener listener, FlagSet flags) {
    }

    public static void d(Tracks tracks, Player.Listener listener) {
    }

    public static void F(MediaMetadata metadata, Player.Listener listener) {
    }

    public static void B(MediaItem item, int reason, Player.Listener listener) {
    }

    public static void W(State state, int reason, Player.Listener listener) {
    }

    public static void p(SimpleBasePlayer player, app.result.PendingResult result) {
    }
}
