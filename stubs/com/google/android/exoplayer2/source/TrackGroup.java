// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): a group of tracks, carried only.
package com.google.android.exoplayer2.source;

public final class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
