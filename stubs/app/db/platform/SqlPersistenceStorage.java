// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.platform;

import android.content.Context;

import app.db.core.DatabaseConfig;

/** The on-device store a persistent session would use, named by its session key. */
public class SqlPersistenceStorage {
    public final Context context;
    public final DatabaseConfig config;
    public final String sessionKey;

    public SqlPersistenceStorage(Context context, DatabaseConfig config, String sessionKey) {
        this.context = context;
        this.config = config;
        this.sessionKey = sessionKey;
    }
}
