// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.connection;

import app.db.auth.ProviderAdapter;
import app.db.logging.DbLogger;
import app.db.util.TaskExecutor;

/** What a connection is built with. */
public class ConnectionSettings {
    public DbLogger logger;
    public ProviderAdapter authTokenProvider;
    public ProviderAdapter appCheckTokenProvider;
    public TaskExecutor executorService;
    public boolean persistenceEnabled;
    public String clientInfo;
    public String applicationId;
    public String sslCacheDirectory;
}
