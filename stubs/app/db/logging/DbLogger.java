// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.logging;

import android.util.Log;

/** The repo's log: debug lines when enabled. */
public class DbLogger {
    public boolean debugEnabled;

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void debug(String message, Throwable error) {
        Log.d("RepoOperation", message, error);
    }
}
