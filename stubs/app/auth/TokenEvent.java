// Stand-in for Firebase Auth's token event under a renamed name.
package app.auth;

public class TokenEvent {
    public final String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
