/*
 * Handles a finished token task for a UserSession, in one of two modes chosen by callbackType. In
 * both modes, success stores the token as lastSku and records lastTimestamp. The modes differ only
 * in when the callback runs and what it receives.
 */
package com.ixtafen.color;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import auth.TokenResult;
import util.functional.SingleArgAction;

public final class TaskResultListener implements OnCompleteListener {

    public final int callbackType;
    public final UserSession owner;
    public final SingleArgAction callback;

    public TaskResultListener(UserSession owner, SingleArgAction callback, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        switch (callbackType) {
            case 0: {
                // Notifies the optional callback only on success
                com.ixtafen.color.UserSession owner = this.owner;
                if(task.isSuccessful()) {
                    owner.lastSku = ((TokenResult)task.getResult()).token;
                    // elapsedRealtime counts from boot and keeps running during sleep, so the
                    // stamp is unaffected by wall-clock changes.
                    owner.lastTimestamp = SystemClock.elapsedRealtime();
                    SingleArgAction callback = this.callback;
                    if (callback != null) {
                        callback.call(owner.lastSku);
                    }
                }
                return;
            }
            default: {
                // Always notifies the callback, with null on failure
                String result = null;
                com.ixtafen.color.UserSession owner = this.owner;
                if(task.isSuccessful()) {
                    result = ((TokenResult)task.getResult()).token;
                    owner.lastSku = result;
                    owner.lastTimestamp = SystemClock.elapsedRealtime();
                }
                // callback is not null-checked in this branch, so every mode other than 0 needs a
                // non-null callback.
                callback.call(result);
                return;
            }
        }
    }

}
