// Stand-in for ExoPlayer 2 (its players are not used here), named by the merged callback
// com.ixtafen.color.MultiTypeCallback: a media container extractor.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
