// Stand-in for a Firebase Auth credential: the provider and the token the sign-in stand-in gave.
package com.google.firebase.auth;

public class AuthCredential {
    public final String provider;
    public final String token;

    public AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
