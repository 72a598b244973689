// Stand-in for AndroidX Media3's media format: carried only; no player runs here.
package androidx.media3.common;

public final class Format {
}
