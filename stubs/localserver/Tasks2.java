// Helper of the Firebase stand-ins: completed Play-services tasks, delivered as the SDK does.
package localserver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class Tasks2 {
    private Tasks2() {
    }

    /** Runs work now and returns a task holding its result or its failure. */
    public static <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        try {
            source.setResult(work.call());
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
