// Stand-in for AndroidX Media3: track selection parameters, carried only.
package androidx.media3.common;

public class TrackSelectionParameters {
}
