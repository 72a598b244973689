package com.ixtafen.color;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import logging.AppLogger;

/**
 * The login screen's Firebase auth-state listener: once a user is signed in (Google or Facebook
 * credential), the session takes the account's uid and name and the screen closes with RESULT_OK.
 */
public final class AuthStateListener implements app.auth.AuthObserver {
    public final LoginActivity activity;

    public AuthStateListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onAuthStateChanged(FirebaseAuth auth) {
        FirebaseUser user = auth.getCurrentUser();
        if (user == null || activity.isFinishing()) {
            return;
        }
        AppLogger.debug("onAuthStateChanged:signed_in:" + user.getUid());
        UserSession session = UserSession.getInstance(activity);
        session.setUid(user.getUid());
        if (!TextUtils.isEmpty(user.getDisplayName())) {
            session.setName(user.getDisplayName());
        }
        session.setAuthLogin(true);
        activity.signingIn = false;
        activity.setResult(-1);
        activity.finish();
    }
}
