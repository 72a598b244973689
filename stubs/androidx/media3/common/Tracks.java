// Stand-in for AndroidX Media3: the current tracks, carried only.
package androidx.media3.common;

public final class Tracks {
}
