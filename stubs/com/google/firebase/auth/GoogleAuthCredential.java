// Stand-in for the Firebase Auth Google credential (id token, access token).
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    public GoogleAuthCredential(String idToken, String accessToken) {
        super("google.com", idToken != null ? idToken : accessToken);
    }
}
