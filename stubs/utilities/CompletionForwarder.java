// Stand-in for Firebase Realtime Database's task completion listener under a renamed name: a
// finished write completes the caller's task.
package utilities;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CompletionForwarder {
    private final TaskCompletionSource source;

    public CompletionForwarder(TaskCompletionSource source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public void onComplete(Exception error) {
        if (error == null) {
            source.setResult(null);
        } else {
            source.setException(error);
        }
    }
}
