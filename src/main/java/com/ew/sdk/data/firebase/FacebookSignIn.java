/*
 * Signs a user into Firebase through Facebook Login. signInWithFacebook starts a Facebook login
 * asking for email and public profile. On success it exchanges the Facebook access token for a
 * Firebase credential and reports the final outcome through the optional SignCallBack. The
 * Facebook result arrives in the host activity's onActivityResult, which must forward it to
 * signInWithFacebookOnActivityResult; the static callbackManager links these two calls.
 */
package com.ew.sdk.data.firebase;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

/**
 * facebook 登录
 */
public class FacebookSignIn {

    /**
     * Replaced on every sign-in attempt, so forwarded results reach only the latest attempt's
     * callback. It is null until the first attempt.
     */
    private static CallbackManager callbackManager;

    public static void signInWithFacebook(Activity activity, final SignCallBack callBack) {

        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        ArrayList<String> permissions = new ArrayList<>(2);
        permissions.add("email");
        permissions.add("public_profile");
        loginManager.reauthorizeDataAccess(activity);
        loginManager.logInWithReadPermissions(activity, permissions);
        // Failures can come from two stages: Facebook cancellation or error here, and Firebase
        // rejecting the credential in onComplete.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Firebase receives the raw Facebook access token string.
                AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
                FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            if (callBack != null) {
                                callBack.signSuccessed();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.signFailed(task.getException().getMessage());
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                if (callBack != null) {
                    // Cancellation reaches the caller as a failure with the fixed message
                    // "cancel".
                    callBack.signFailed("cancel");
                }
            }

            @Override
            public void onError(FacebookException exception) {
                if (callBack != null) {
                    callBack.signFailed(exception.getMessage());
                }
            }
        });
    }

    public static void signInWithFacebookOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any sign-in attempt are ignored.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 登出
     */
    public static void signOut() {
        // Logs out of Facebook only. The Firebase session remains until EmailSignIn.signOut or
        // FirebaseAuth.signOut runs.
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logOut();
    }
}
