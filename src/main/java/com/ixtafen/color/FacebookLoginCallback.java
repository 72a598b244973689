/*
 * Turns a Facebook login result into a Firebase sign-in whose completion LoginActivity handles. A
 * cancel is only logged; an error is logged and shown as the auth-failed toast.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.inapp.incolor.R;

import logging.AppLogger;

/**
 * The Facebook login button's callback: a Facebook token is exchanged for a Firebase sign-in,
 * whose completion goes to LoginActivity.onComplete.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final LoginActivity activity;

    public FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        AppLogger.debug("facebook:onSuccess");
        // signingIn is set and the progress shown before the Firebase call starts, so
        // LoginActivity sees a sign-in under way.
        activity.signingIn = true;
        activity.progress.setVisibility(View.VISIBLE);
        // Passing the activity as the first argument scopes the listener to it, so the Task drops
        // the listener once the activity stops.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential(result.getAccessToken().getToken())).addOnCompleteListener(activity, activity);
    }

    @Override
    public void onCancel() {
        AppLogger.debug("facebook:onCancel");
    }

    @Override
    public void onError(FacebookException error) {
        AppLogger.error("facebook:onError " + error);
        Toast.makeText(activity, R.string.auth_failed, Toast.LENGTH_SHORT).show();
    }
}
