// Stand-in for ExoPlayer 2: a media load's details, carried only.
package com.google.android.exoplayer2.source;

public final class LoadEventInfo {
}
