// Stand-in for an SDK-internal value callback under its renamed name (not on Maven Central), named
// by the merged callback androidx.media3.extractor.wav.MergedCallback: handed one value.
package app.colors;

public interface FeedbackPresenter {
    void onValue(Object value);
}
