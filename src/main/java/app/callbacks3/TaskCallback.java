/*
 * Completion listener that dispatches on kind and casts payload to the type that kind expects.
 * Kind 0 opens the review fallback for an Activity, kind 1 passes an Intent to F.a, and kind 2
 * sets a null result on the task source in H_2's field b through trySetResult. Any other kind
 * cancels a ScheduledFuture without interrupting it if it is already running.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.F;
import com.google.firebase.messaging.H_2;

import java.util.concurrent.ScheduledFuture;

public final class TaskCallback implements OnCompleteListener {

    public final Object payload;
    public final int kind;

    public TaskCallback(Object val, int index) {
        kind = index;
        payload = val;
    }

    @Override
    public final void onComplete(@NonNull Task paramTask) {

        switch (kind) {
            case 0:

                Activity activity = (Activity) payload;

                // Only a failed task triggers the fallback; a successful one leaves the activity
                // untouched.
                if (!paramTask.isSuccessful()) {
                    app.support.ActivityUtils.openReviewFallback(activity);
                }

                break;

            case 1:

                Intent intent = (Intent) payload;

                F.a(intent);

                break;
            case 2:

                ((H_2) payload).b.trySetResult(null);

                break;
            default:
                ((ScheduledFuture) payload).cancel(
                        false);
                break;
        }
    }
}
