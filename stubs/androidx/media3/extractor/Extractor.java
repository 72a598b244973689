// Stand-in for AndroidX Media3's Extractor (media3-extractor is not in this build): a media
// container reader; no media is read here.
package androidx.media3.extractor;

public interface Extractor {
}
