// Stand-in for ExoPlayer 2: the loaded media's description, carried only.
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
