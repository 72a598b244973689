// Stand-in for BidMachine's copy of Media3: the loaded media's description, carried only.
package io.bidmachine.media3.exoplayer.source;

public final class MediaLoadData {
}
