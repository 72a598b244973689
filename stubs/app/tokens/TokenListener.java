// Stand-in for Firebase's token listener under a renamed name.
package app.tokens;

public interface TokenListener {
    void onTokenChange(String token);
}
