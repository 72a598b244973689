// Stand-in for an SDK-internal task result under its renamed name (not on Maven Central): the value
// a finished task carries, read by the merged continuation androidx.media3.extractor.wav.MergedCallback.
package resultimpl;

import results.TaskResult;

public class TaskResultImpl implements TaskResult {
    public Object value;
}
