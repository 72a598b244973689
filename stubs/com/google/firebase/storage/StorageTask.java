// Stand-in for a Firebase Storage task (StorageTask): e() starts it; b, c and d_3 are
// its success, failure and completion listener queues (j(activity, executor, listener)), called on
// the main thread once the task is done. It is a Play-services Task of its own result.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class StorageTask extends Task<Object> {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
    public final Queue b = new Queue(0);
    public final Queue c = new Queue(1);
    public final Queue d_3 = new Queue(2);

    /** The upload or download itself. */
    protected abstract Object run() throws Exception;

    /**
     * e() runs run() at once on the calling thread and returns true every time, whereas the real
     * StorageTask hands its work to Storage's own executors.
     */
    public boolean e() {
        try {
            source.setResult(run());
        } catch (Exception ex) {
            source.setException(ex);
        }
        return true;
    }

    public final class Queue {
        private final int kind;

        Queue(int kind) {
            this.kind = kind;
        }

        @SuppressWarnings("unchecked")
        public void j(Activity activity, Executor executor, Object listener) {
            Executor ex = executor != null ? executor : MAIN;
            Task<Object> task = source.getTask();
            if (kind == 0) {
                task.addOnSuccessListener(ex, (OnSuccessListener<Object>) listener);
            } else if (kind == 1) {
                task.addOnFailureListener(ex, (OnFailureListener) listener);
            } else {
                task.addOnCompleteListener(ex, t -> ((OnCompleteListener<Object>) listener).onComplete(StorageTask.this));
            }
        }
    }

    @Override
    public Task<Object> addOnFailureListener(OnFailureListener listener) {
        return source.getTask().addOnFailureListener(MAIN, listener);
    }

    @Override
    public Task<Object> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return source.getTask().addOnFailureListener(activity, listener);
    }

    @Override
    public Task<Object> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return source.getTask().addOnFailureListener(executor, listener);
    }

    @Override
    public Task<Object> addOnSuccessListener(OnSuccessListener<? super Object> listener) {
        return source.getTask().addOnSuccessListener(MAIN, listener);
    }

    @Override
    public Task<Object> addOnSuccessListener(Activity activity, OnSuccessListener<? super Object> listener) {
        return source.getTask().addOnSuccessListener(activity, listener);
    }

    @Override
    public Task<Object> addOnSuccessListener(Executor executor, OnSuccessListener<? super Object> listener) {
        return source.getTask().addOnSuccessListener(executor, listener);
    }

    @Override
    public Task<Object> addOnCanceledListener(OnCanceledListener listener) {
        return source.getTask().addOnCanceledListener(MAIN, listener);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public Object getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> Object getResult(Class<X> type) throws X {
        return source.getTask().getResult(type);
    }

    @Override
    public boolean isCanceled() {
        // Nothing here ever cancels the source, so this stays false; the real task can be
        // cancelled.
        return source.getTask().isCanceled();
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }
}
