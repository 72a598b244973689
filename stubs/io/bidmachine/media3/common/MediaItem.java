// Stand-in for BidMachine's copy of Media3: a media item, carried only.
package io.bidmachine.media3.common;

public final class MediaItem {
}
