// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.defaults;

import java.util.ArrayList;
import java.util.List;

import app.db.persistence.PersistenceStore;

/** Persistence that stores nothing. */
public class NoopPersistence extends PersistenceStore {
    @Override
    public List loadUserWrites() {
        return new ArrayList();
    }

    @Override
    public void runInTransaction(Runnable operation) {
        operation.run();
    }
}
