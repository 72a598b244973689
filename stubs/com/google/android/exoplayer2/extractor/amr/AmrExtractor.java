// Stand-in for ExoPlayer 2 (its players are not used here), named by the merged callback
// com.ixtafen.color.MultiTypeCallback: the AMR extractor; a() is its factory's set.
package com.google.android.exoplayer2.extractor.amr;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AmrExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new AmrExtractor()};
    }
}
