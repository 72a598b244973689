// Stand-in for AndroidX Media3: a group of subtitle cues, carried only.
package androidx.media3.common.text;

public final class CueGroup {
}
