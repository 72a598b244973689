// Stand-in for Firebase Auth's token refresher under a renamed name: its log.
package app.tokens;

public class TokenRefresher {
    public static final Log LOG = new Log();

    public static class Log {
        public void v(String message) {
            android.util.Log.v("TokenRefresher", message);
        }
    }
}
