// Stand-in for the Facebook SDK's token manager: its renamed refresh step; no token is refreshed
// (there is no Facebook server here).
package com.facebook;

public class AccessTokenManager {
    public static void b(AccessTokenManager manager, AccessToken.AccessTokenRefreshCallback callback) {
    }
}
