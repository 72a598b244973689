// Stand-in for the Firebase Auth id-token result under its renamed name (token).
package auth;

public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
