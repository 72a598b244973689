// Stand-in for BidMachine's copy of Media3 ExoPlayer: the track selector's per-group step under its renamed name; no renderer exists here, so no track is offered.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.TrackGroup;

import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector {
    public static final class Parameters {
    }

    public static final class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup group, int[] support);
        }
    }

    public static List f(DefaultTrackSelector selector, Parameters parameters, boolean forced, int[] mixedSupport, int rendererIndex,
            TrackGroup group, int[] support) {
        return Collections.emptyList();
    }
}
