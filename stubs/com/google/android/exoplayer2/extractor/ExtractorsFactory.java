// Stand-in for ExoPlayer 2 (its players are not used here), named by the merged callback
// com.ixtafen.color.MultiTypeCallback: a factory of extractors.
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
