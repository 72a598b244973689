/*
 * Runs the legacy login in two steps. onNext starts a Firebase email-and-password sign-in with
 * userName and password, and onComplete takes its result. On success the Firebase uid, and the
 * display name when it is not empty, go into the session before task runs. On failure the progress
 * is hidden, the auth-state listener is added back, and the error's message or the auth-failed
 * string is shown.
 */
package com.ixtafen.color;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.inapp.incolor.R;

import logging.AppLogger;
import rx.Subscriber;

/**
 * The subscriber of LoginActivity.legacyLogin: signs in with the user name and password as the
 * reviewer login does, stores the account in the session as the other login paths do, then runs
 * task. done marks the session as handled. extra is kept as given.
 */
public final class LegacyLoginSubscriber extends Subscriber<UserSession> implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;
    public final UserSession session;
    /**
     * This is a one-element array, so setting done[0] here is seen by every holder of the same
     * array. Only the first onNext gets past the check.
     */
    public final boolean[] done;
    public final String userName;
    public final ActivityTask task;
    public final String extra;
    public final String password;

    public LegacyLoginSubscriber(LoginActivity activity, UserSession session, boolean[] done, String userName, ActivityTask task,
            String extra, String password) {
        this.activity = activity;
        this.session = session;
        this.done = done;
        this.userName = userName;
        this.task = task;
        this.extra = extra;
        this.password = password;
    }

    @Override
    public void onNext(UserSession userSession) {
        if (this.done[0]) {
            return;
        }
        this.done[0] = true;
        // As in the reviewer login, the auth-state listener is off while this sign-in runs.
        FirebaseAuth.getInstance().d_3.remove(this.activity.authListener);
        this.activity.progress.setVisibility(View.VISIBLE);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(this.userName, this.password).addOnCompleteListener(this.activity, this);
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> result) {
        if (result.isSuccessful()) {
            FirebaseUser user = result.getResult().getUser();
            this.session.setUid(user.getUid());
            // An empty or missing display name leaves the session's name as it was.
            if (!TextUtils.isEmpty(user.getDisplayName())) {
                this.session.setName(user.getDisplayName());
            }
            this.session.setAuthLogin(true);
            this.task.run();
            return;
        }
        this.activity.progress.setVisibility(View.GONE);
        // This pairs with the listener's removal in onNext, putting it back before the error
        // toast.
        FirebaseAuth.getInstance().addAuthStateListener(this.activity.authListener);
        Exception e = result.getException();
        AppLogger.error("legacyLogin " + e);
        // A null exception or an empty message falls back to the generic auth_failed string.
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(this.activity, R.string.auth_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An error from the upstream session Observable starts no sign-in. It is only logged and
        // shown as the generic toast.
        AppLogger.error("legacyLogin " + e);
        Toast.makeText(this.activity, R.string.auth_failed, Toast.LENGTH_SHORT).show();
    }
}
