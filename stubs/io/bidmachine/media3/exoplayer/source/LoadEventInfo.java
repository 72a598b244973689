// Stand-in for BidMachine's copy of Media3: a media load's details, carried only.
package io.bidmachine.media3.exoplayer.source;

public final class LoadEventInfo {
}
