/*
 * Runs Google sign-in in two steps and then signs into Firebase Auth with the resulting account.
 * signInWithGoogle builds a client from the GOOGLE_REQUEST_TOKEN meta-data and launches the
 * sign-in activity. The host activity's result must then be passed to
 * signInWithGoogleOnActivityResult, which hands the account to firebaseAuthWithGoogle. The
 * caller's callback waits in a static field between those steps and is cleared just before it is
 * invoked, so each sign-in reports at most once.
 */
package com.ew.sdk.data.firebase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.common.utils.AppUtils;
import com.common.utils.DLog;
import com.ew.sdk.plugin.AppStart;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class GoogleSign {
    /**
     * Kept so signOut can reach it. It stays null until signInWithGoogle has run in this process,
     * and until then signOut does nothing.
     */
    private static GoogleSignInClient signInClient;
    /**
     * Callback of the sign-in in progress. A newer signInWithGoogle replaces it, so only the
     * latest caller hears the outcome.
     */
    private static SignCallBack callBack;

    public static void signInWithGoogle(Activity mActivity, SignCallBack callBack){
        String requestToken = AppUtils.getMetaDataInApp(AppStart.mApp,"GOOGLE_REQUEST_TOKEN");
        // Checked before the callback is stored, so a missing token fails at once without touching
        // a sign-in already pending.
        if (TextUtils.isEmpty(requestToken)){
            DLog.e("GOOGLE_REQUEST_TOKEN had not set in AndroidManifest.xml");
            if (callBack != null){
                callBack.signFailed("GOOGLE_REQUEST_TOKEN had not set in AndroidManifest.xml");
            }
            return;
        }

        GoogleSign.callBack = callBack;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                .a(requestToken)
                .b()
                .d();

        signInClient = GoogleSignIn.getClient(AppStart.mApp,gso);

        // 9001 is the request code of the Google sign-in activity
        mActivity.startActivityForResult(signInClient.a(), 9001);
    }

    public static void signInWithGoogleOnActivityResult(int requestCode, int resultCode, Intent data){
        // Results with any other request code are ignored, and the stored callback stays in place.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account =  task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);

            } catch (ApiException e) {
                // Google Sign In failed
                SignCallBack callBack = GoogleSign.callBack;
                // Cleared before invoking so that a later result cannot reach the same callback a
                // second time.
                GoogleSign.callBack = null;
                if (callBack != null) {
                    callBack.signFailed(e.a() + " " + e.getMessage());
                }
            }
        }
    }

    private static void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.b(), null);
        FirebaseAuth.getInstance().a(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // The callback is read when the Firebase task completes, not when sign-in
                        // started.
                        SignCallBack callBack = GoogleSign.callBack;
                        GoogleSign.callBack = null;
                        if (task.b()) {
                            if (callBack != null){
                                callBack.signSuccessed();
                            }
                        } else {
                            if (callBack != null){
                                callBack.signFailed(task.e().getMessage());
                            }
                        }
                    }
                });
    }

    public static void signOut() {
        if (signInClient != null){
            signInClient.b();
        }
    }
}
