// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

import java.util.concurrent.Executor;

import app.core.AppInstance;
import app.db.logging.DbLogger;
import app.db.platform.TokenProvider;
import app.db.util.TaskExecutor;
import app.support.SharedHolder;

/** The repo's settings: platform (context first, app third), token providers, executors, persistence. */
public class DatabaseConfig extends J4.f {
    public SharedHolder platform;
    public DbLogger logger;
    public TokenProvider authTokenProvider;
    public TokenProvider appCheckTokenProvider;
    public TaskExecutor executorService;
    public String clientInfo;
    public AppInstance app;
    public RunLoop runLoop;
    public boolean persistenceEnabled;
    public SharedHolder keyRegistry;
    public String persistenceKey;
    public long cacheSize;

    public SharedHolder getPlatform() {
        return platform;
    }

    public TaskExecutor getExecutorService() {
        return executorService;
    }

    public static class RunLoop {
        public Executor executor;
    }
}
