/*
 * Task failure listener that chooses its action from kind. Kind 0 treats payload as an Activity
 * and calls ActivityUtils.openReviewFallback. Any other kind treats payload as a
 * TaskCompletionSource and fails it with the received exception.
 */
package app.callbacks3;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FailureCallback implements OnFailureListener {

    public final Object payload;
    public final int kind;

    /**
     * The caller must pair each kind with a payload of the matching type; a mismatch only shows up
     * as a ClassCastException when onFailure runs.
     */
    public FailureCallback(Object val, int index) {
        kind = index;
        payload = val;
    }

    @Override
    public final void onFailure(@NonNull Exception paramException) {

        switch (kind) {
            case 0:
                app.support.ActivityUtils.openReviewFallback((Activity) payload);
                break;

            default:
                ((TaskCompletionSource)payload)
                        .setException(paramException);

                break;
        }
    }
}
