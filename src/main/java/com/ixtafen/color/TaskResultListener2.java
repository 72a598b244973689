/*
 * Completion callback for Play Services tasks with two uses, chosen by kind. Kind 0 records an FCM
 * token for a UserSession. On success it saves the token as fcmToken and clears the pending copy;
 * on failure it keeps the token as pendingFcmToken, both in memory and in prefs. Any other kind
 * closes a ProfileEditActivity after an update, dismissing its loading dialog first.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.inapp.incolor.R;

import logging.AppLogger;
import prefs.PrefsUtil;

public final class TaskResultListener2 implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * target and extra are cast by kind in onComplete. Kind 0 needs a UserSession and a String
     * token; other kinds need a ProfileEditActivity and an AlertDialog.
     */
    public TaskResultListener2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onComplete(Task task) {
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                int i = MyFirebaseMessagingService.defaultValue;
                if (task.isSuccessful()) {
                    UserSession account = (UserSession)target;
                    String token = (String)extra;
                    PrefsUtil.putString(account.prefs, "fcmToken", token);
                    account.pendingFcmToken = "";
                    account.prefs.edit().putString("pendingFcmToken", "").apply();
                    AppLogger.log("fcm update inner success");
                } else {
                    UserSession account = (UserSession)target;
                    String token = (String)extra;
                    // The failed token is kept both in the field and in prefs, so it is still
                    // there after the process restarts.
                    account.pendingFcmToken = token;
                    account.prefs.edit().putString("pendingFcmToken", token).apply();
                    AppLogger.log("fcm update inner failed");
                }
                return;
            default:
                int[] iArr = ProfileEditActivity.socialIcons;
                ProfileEditActivity editActivity = (ProfileEditActivity)target;
                AlertDialog loadingDialog = (AlertDialog)extra;
                editActivity.getClass();
                loadingDialog.dismiss();
                if (task.isSuccessful()) {
                    // On success, the activity's photoIntent goes back to the caller as the
                    // RESULT_OK data.
                    editActivity.setResult(Activity.RESULT_OK, editActivity.photoIntent);
                } else {
                    Toast.makeText(editActivity, R.string.update_failed, Toast.LENGTH_SHORT).show();
                }
                // Runs on both outcomes, so a failure shows the toast and still closes the screen
                // without setting a result.
                editActivity.finish();
        }
    }
}
