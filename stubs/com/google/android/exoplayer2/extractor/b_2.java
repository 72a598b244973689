// Stand-in for ExoPlayer 2 (its players are not used here), named by the merged callback
// com.ixtafen.color.MultiTypeCallback: renamed factory steps; a() asks a
// factory for its extractors whatever the uri, b() gives the set of an extractor family that is not
// in the tree (none).
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public final class b_2 {
    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }

    public static Extractor[] b() {
        return new Extractor[0];
    }
}
