// Stand-in for AndroidX Media3 ExoPlayer: the track selector's per-group steps under their renamed names; no renderer exists here, so no track is offered.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;

import java.util.Collections;
import java.util.List;

/**
 * Steps give empty lists; Media3's build one track-info entry per track in the group.
 */
public class DefaultTrackSelector {
    public static final class Parameters extends TrackSelectionParameters {
    }

    public static final class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup group, int[] support);
        }
    }

    public static List a(Parameters parameters, int rendererIndex, TrackGroup group, int[] support) {
        return Collections.emptyList();
    }

    public static List b(Parameters parameters, String language, int rendererIndex, TrackGroup group, int[] support) {
        return Collections.emptyList();
    }

    public static List c(DefaultTrackSelector selector, Parameters parameters, boolean forced, int[] mixedSupport, int rendererIndex, TrackGroup group, int[] support) {
        return Collections.emptyList();
    }

    public static List d(Parameters parameters, int[] mixedSupport, int rendererIndex, TrackGroup group, int[] support) {
        return Collections.emptyList();
    }
}
