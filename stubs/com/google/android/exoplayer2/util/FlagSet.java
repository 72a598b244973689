// Stand-in for ExoPlayer 2 (its players are not used here), named by the merged callback
// com.ixtafen.color.MultiTypeCallback: a set of flags.
package com.google.android.exoplayer2.util;

public final class FlagSet {
}
