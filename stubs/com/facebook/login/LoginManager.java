// Stand-in for the Facebook Login SDK (not served by Maven Central; the real one signs in through
// Facebook's servers): only the members the app calls. Nobody is signed in: a login is cancelled,
// unless test code has set a user through the test-only LoginManager.testUser (package-private).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    /** Test-only: the user a login signs in. Null outside tests, so every login is cancelled. */
    static AccessToken testUser;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() { return INSTANCE; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Starts a login; its answer goes to the registered callback at once. */
    public void logIn(Activity activity, Collection<String> permissions) {
        deliver(callback);
    }

    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        deliver(callback);
        return true;
    }

    private void deliver(FacebookCallback<LoginResult> cb) {
        if (cb == null) return;
        AccessToken user = testUser;
        if (user == null) {
            cb.onCancel();
        } else {
            AccessToken.setCurrentAccessToken(user);
            cb.onSuccess(new LoginResult(user));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** The login-status step: no Facebook user is signed in here, so no status is reported. */
    public static void c(String loggerRef, LoginLogger logger, com.facebook.LoginStatusCallback callback, String applicationId, android.os.Bundle result) {
    }
}
