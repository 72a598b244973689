// Stand-in for ExoPlayer 2: the player's position info, carried only (no player runs here).
package com.google.android.exoplayer2;

public interface Player {
    final class PositionInfo {
    }
}
