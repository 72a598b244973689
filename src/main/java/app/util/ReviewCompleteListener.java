/*
 * Completion handler for a Play review request. Action 0 launches the review flow on success and
 * does nothing on failure. Action 1 also attaches completion and failure callbacks to the flow, or
 * opens a fallback when the request fails. Any other value forwards the second field, as an
 * Intent, to a messaging helper.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import app.callbacks3.FailureCallback;
import app.callbacks3.TaskCallback;
import app.support.ActivityUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewCompleteListener implements OnCompleteListener {

    public final int taskType;
    public final Object reviewManager;
    public final Object activityRef;

    public ReviewCompleteListener(int taskType, Object reviewManager, Object activityRef) {
        this.taskType = taskType;
        this.reviewManager = reviewManager;
        this.activityRef = activityRef;
    }

    @Override
    public final void onComplete(Task task) {
        switch (taskType) {
            case 0:
                // getResult is read only after isSuccessful, because a failed Task has no result
                // to return.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    final Activity activity = (Activity) activityRef;
                    ((ReviewManager) reviewManager).launchReviewFlow(activity, reviewInfo);
                }
                break;
            case 1:
                boolean success = task.isSuccessful();
                Activity activity = (Activity) activityRef;
                if (success) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    Task flowTask = ((ReviewManager) reviewManager).launchReviewFlow(activity, reviewInfo);
                    // Both listeners receive the same activity with mode 0, so either outcome of
                    // the review flow is reported.
                    flowTask.addOnCompleteListener(new TaskCallback(activity, 0));
                    flowTask.addOnFailureListener(new FailureCallback(activity, 0));
                } else {
                    // When the ReviewInfo request fails, the user still gets a way to leave a
                    // review through ActivityUtils.
                    ActivityUtils.openReviewFallback(activity);
                }
                break;
            default:
                ((com.google.firebase.messaging.h)reviewManager).a((Intent) activityRef);
        }
    }
}
