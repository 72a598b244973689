// Stand-in for Firebase App Check's token result under a renamed name.
package app.token.impl;

public class DefaultTokenResult {
    public final String token;

    public DefaultTokenResult(String token) {
        this.token = token;
    }
}
