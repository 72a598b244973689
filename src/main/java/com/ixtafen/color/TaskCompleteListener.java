/*
 * Completion listener for a Play services Task whose handling depends on mode. Mode 0 runs a
 * Runnable whatever the result, and other modes mark the user's name as uploaded for a
 * SplashActivity.
 */
package com.ixtafen.color;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import prefs.PrefsUtil;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int mode;
    /**
     * Its type depends on mode: a Runnable for 0, otherwise a SplashActivity. A mismatch throws
     * ClassCastException in onComplete.
     */
    public final Object target;

    public TaskCompleteListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        switch (mode) {
            case 0:
                ((Runnable) target).run();
                break;
            default:
                SplashActivity activity = (SplashActivity) this.target;
                // The flag is set only on success, so a failed task leaves uploadName unset.
                if (task.isSuccessful()) {
                    PrefsUtil.putBoolean(activity.getApplicationContext(), "uploadName", true);
                }
                break;
        }
    }
}
