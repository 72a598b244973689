// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.persistence;

import java.util.List;

/** The sync tree's storage engine (L4.b_2): stores user writes and runs operations in a transaction. */
public abstract class PersistenceStore extends L4.b_2 {
    public abstract List loadUserWrites();

    public abstract void runInTransaction(Runnable operation);
}
