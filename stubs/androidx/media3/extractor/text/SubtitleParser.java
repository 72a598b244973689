// Stand-in for AndroidX Media3's SubtitleParser (media3-extractor is not in this build): only the
// factory type that extractor factories are handed.
package androidx.media3.extractor.text;

public interface SubtitleParser {
    interface Factory {
    }
}
