// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.persistence;

import java.util.ArrayList;
import java.util.List;

import app.db.core.DatabaseConfig;
import app.db.platform.SqlPersistenceStorage;

/** Persistence over the session store (holds no writes yet). */
public class DefaultPersistenceStore extends PersistenceStore {
    public final DatabaseConfig config;
    public final SqlPersistenceStorage storage;
    public final CachePolicy policy;

    public DefaultPersistenceStore(DatabaseConfig config, SqlPersistenceStorage storage, CachePolicy policy) {
        this.config = config;
        this.storage = storage;
        this.policy = policy;
    }

    @Override
    public List loadUserWrites() {
        return new ArrayList();
    }

    @Override
    public synchronized void runInTransaction(Runnable operation) {
        operation.run();
    }
}
