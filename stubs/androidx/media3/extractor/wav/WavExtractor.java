// Stand-in for AndroidX Media3's WavExtractor (media3-extractor is not in this build); `a` is its
// renamed factory step: a list holding one new WAV extractor. No audio is read here.
package androidx.media3.extractor.wav;

import androidx.media3.extractor.Extractor;

public final class WavExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[]{new WavExtractor()};
    }
}
