// Stand-in for Firebase Realtime Database's (task, completion listener) pair under a renamed name.
package utilities;

import com.google.android.gms.tasks.Task;

public class TaskWithCallback {
    public final Task task;
    public final CompletionForwarder callback;

    public TaskWithCallback(Task task, CompletionForwarder callback) {
        this.task = task;
        this.callback = callback;
    }
}
