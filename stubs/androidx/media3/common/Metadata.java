// Stand-in for AndroidX Media3: timed metadata, carried only.
package androidx.media3.common;

public final class Metadata {
}
