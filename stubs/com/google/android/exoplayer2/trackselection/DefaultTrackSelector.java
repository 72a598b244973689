// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the track selector's per-group step under its renamed name; no renderer exists here, so no track is offered.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector {
    public static final class Parameters {
    }

    public static class TrackInfo {
        public interface Factory<T extends TrackInfo> {
            List<T> create(int rendererIndex, TrackGroup group, int[] formatSupport);
        }
    }

    public static List<TrackInfo> f(DefaultTrackSelector selector, Parameters parameters, boolean forced, int rendererIndex, TrackGroup group, int[] formatSupport) {
        return Collections.emptyList();
    }
}
