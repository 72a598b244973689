// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.auth;

import app.db.platform.TokenProvider;
import app.db.util.TaskExecutor;

/** A token provider seen by the connection, run on its executor. */
public class ProviderAdapter {
    public final int kind;
    public final TokenProvider provider;
    public final TaskExecutor executor;

    public ProviderAdapter(int kind, TokenProvider provider, TaskExecutor executor) {
        this.kind = kind;
        this.provider = provider;
        this.executor = executor;
    }
}
