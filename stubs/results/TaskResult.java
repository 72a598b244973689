// Stand-in for an SDK-internal task result type under its renamed name (not on Maven Central),
// unwrapped by the merged continuation androidx.media3.extractor.wav.MergedCallback.
package results;

public interface TaskResult {
}
