// Stand-in for the Facebook Login SDK (not served by Maven Central; the real one signs in through
// Facebook's servers): only the members the app calls. Nobody is signed in: a login is cancelled,
// unless test code has set a user through the test-only LoginManager.testUser (package-private).
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() { return token; }
    public String getUserId() { return userId; }

    public static AccessToken getCurrentAccessToken() { return current; }
    public static void setCurrentAccessToken(AccessToken token) { current = token; }

    public interface AccessTokenRefreshCallback {
    }
}
