// Stand-in for AndroidX Media3 (its renamed internals are in no served release): audio attributes, carried only.
package androidx.media3.common;

public final class AudioAttributes {
}
