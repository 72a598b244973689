/*
 * Wraps Firebase email-and-password authentication in static helpers. Registration and sign-in are
 * asynchronous. Each starts a FirebaseAuth task and reports its outcome later through the optional
 * SignCallBack: success carries no data, and failure carries the exception message. getCurrentUser
 * and signOut act on whatever user FirebaseAuth currently holds, which may have signed in through
 * another provider such as FacebookSignIn.
 */
package com.ew.sdk.data.firebase;

import com.ew.sdk.data.modle.CurrentUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * email登录
 */
public class EmailSignIn {

    /**
     * 注册
     */
    public static void createUserWithEmailAndPassword(String email, String pwd, final SignCallBack callBack) {
        // Returns at once, and the callback fires when the task completes. A null callBack simply
        // discards the result.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, pwd).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    if (callBack != null) {
                        callBack.signSuccessed();
                    }
                } else {
                    if (callBack != null) {
                        // Only the exception's message text reaches the caller, not the exception
                        // itself.
                        callBack.signFailed(task.getException().getMessage());
                    }
                }
            }
        });
    }


    /**
     * email 登录
     */
    public static void signInWithEmailAndPassword(String email, String pwd, final SignCallBack callBack) {
        // Completion is handled exactly as in registration above.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, pwd).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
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

    /**
     * 找回密码
     */
    public static void findBackPassword(String email) {
        // Asks Firebase to email a password-reset message to the address. The method takes no
        // callback and returns nothing.
        FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {

                }
            }
        });
    }

    public static CurrentUser getCurrentUser() {
        // Returns null when no user is signed in. Otherwise it returns a new snapshot of uid,
        // display name, email and phone number, which is not updated by later changes to the
        // Firebase user.
        FirebaseUser fireBaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (fireBaseUser == null) {
            return null;
        }
        CurrentUser currentUser = new CurrentUser();
        currentUser.uid = fireBaseUser.getUid();
        currentUser.displayName = fireBaseUser.getDisplayName();
        currentUser.email = fireBaseUser.getEmail();
        currentUser.phoneNumber = fireBaseUser.getPhoneNumber();
        return currentUser;
    }

    /**
     * 登出
     */
    public static void signOut() {
        // Clears only the Firebase session; a Facebook login stays until FacebookSignIn.signOut is
        // called.
        FirebaseAuth.getInstance().signOut();
    }
}
