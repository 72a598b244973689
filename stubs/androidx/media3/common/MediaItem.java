// Stand-in for AndroidX Media3: a media item, carried only.
package androidx.media3.common;

public final class MediaItem {
}
