/*
 * Passes a successfully fetched messaging token to MyFirebaseMessagingService.uploadFcmToken and
 * only logs a failure with its exception; nothing here retries.
 */
package com.ixtafen.color;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.AppLogger;

/**
 * Receives the token fetched by MyFirebaseMessagingService.updateFcmToken and hands it to
 * uploadFcmToken.
 */
public final class TokenRefreshListener implements OnCompleteListener<String> {
    public final int kind;

    public TokenRefreshListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful()) {
            // getResult is read only after the success check, because the Tasks API throws when it
            // is read from a failed task.
            MyFirebaseMessagingService.uploadFcmToken(task.getResult());
        } else {
            AppLogger.warn("fcm get token failed " + task.getException());
        }
    }
}
