// Stand-in for AndroidX Media3: media metadata, carried only.
package androidx.media3.common;

public final class MediaMetadata {
}
