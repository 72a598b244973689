// Stand-in for BidMachine's copy of Media3: a group of tracks, carried only.
package io.bidmachine.media3.common;

public final class TrackGroup {
}
