// Stand-in for the Facebook Login SDK (not served by Maven Central; the real one signs in through
// Facebook's servers): only the members the app calls. Nobody is signed in: a login is cancelled,
// unless test code has set a user through the test-only LoginManager.testUser (package-private).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
    void onCancel();
    void onError(FacebookException error);
}
