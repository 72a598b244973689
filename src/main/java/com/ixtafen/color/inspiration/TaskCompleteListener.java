/*
 * Completion listener with two uses chosen by type, with its fields read differently for each use.
 * Type 0 ends a follow toggle started by ActionClickListener: it closes the loading dialog and
 * re-enables the button, then flips the following flag back on failure or caches the new state by
 * uid on success. Any other type chains a Continuation onto a storage task and routes the
 * resulting task's success, failure or cancellation into a TaskCompletionSource.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.callbacks3.FailureCallback;
import app.model.UserInfo;
import app.util.AppConfig;

public final class TaskCompleteListener implements OnCompleteListener {
    /**
     * Holds the UserInfo for type 0 and, otherwise, the CancellationTokenSource that is cancelled
     * when the chained task is cancelled.
     */
    public final Object payload;
    public final Object viewOrSource;
    public final Object dialogOrContinuation;
    public final int type;
    public final Object holderOrSource;

    public TaskCompleteListener(Object holderOrSource, Object dialogOrContinuation, Object viewOrSource, Object payload, int type) {
        this.type = type;
        this.holderOrSource = holderOrSource;
        this.dialogOrContinuation = dialogOrContinuation;
        this.viewOrSource = viewOrSource;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0:
                FollowHolder vh = (FollowHolder) holderOrSource;
                AlertDialog dialog = (AlertDialog) dialogOrContinuation;
                dialog.dismiss();
                View v = (View) viewOrSource;
                v.setEnabled(true);
                boolean successful = task.isSuccessful();
                UserInfo userInfo = (UserInfo) payload;
                if (!successful) {
                    // Reverses the optimistic flip made before the write, so true goes back to
                    // false, and refreshes the button.
                    userInfo.following = !userInfo.following;
                    vh.setFollowing(userInfo.following);
                } else {
                    // Remembers the confirmed follow state by user uid.
                    AppConfig.cacheMapB.put(userInfo.uid, userInfo.following);
                }
                break;
            default:
                Continuation continuation = (Continuation) dialogOrContinuation;
                TaskCompletionSource tcs = (TaskCompletionSource) viewOrSource;
                com.google.firebase.storage.StorageTask source = (com.google.firebase.storage.StorageTask) holderOrSource;
                Task result;
                try {
                    result = (Task) continuation.then(source);
                } catch (RuntimeExecutionException e) {
                    // Unwraps a RuntimeExecutionException so the source receives the underlying
                    // cause when it is an Exception.
                    if (e.getCause() instanceof Exception) {
                        tcs.setException((Exception) e.getCause());
                        return;
                    }
                    tcs.setException(e);
                    return;
                } catch (Exception e) {
                    tcs.setException(e);
                    return;
                }

                // If the source has already finished, its outcome stands and the result is not
                // chained.
                if (tcs.getTask().isComplete()) {
                    break;
                }

                // A null task from the continuation fails the source with a NullPointerException.
                if (result == null) {
                    tcs.setException(new NullPointerException("Continuation returned null"));
                    break;
                }

                result.addOnSuccessListener(new com.google.firebase.storage.h(tcs, 0));
                result.addOnFailureListener(new FailureCallback(tcs, 1));
                result.addOnCanceledListener(((CancellationTokenSource) payload)::cancel);
                break;
        }
    }
}
