// Stand-in for Firebase Realtime Database's task-completion holder under a renamed name.
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource {
    public final TaskCompletionSource completion = new TaskCompletionSource();
}
