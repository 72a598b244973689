// Stand-in for AndroidX Media3: a group of tracks, carried only.
package androidx.media3.common;

public final class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
