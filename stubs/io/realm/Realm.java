// Stand-in for Realm Java's Realm (its native core can't load on a desktop JVM), with the renamed
// names of the builds that call it. The data live in the in-memory RealmStore of the configuration.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Each getInstance or getDefaultInstance call here makes a new Realm over the configuration's
 * store, unlike Realm, which hands out one reference-counted instance per thread and
 * configuration.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private boolean closed;
    /** Schema handle: its e is the key-path mapping raw predicates take. */
    public final l k = new l();

    Realm(RealmStore store) {
        this.store = store;
        this.sharedRealm = new io.realm.internal.OsSharedRealm(() -> store.version);
    }

    // ---- statics ----

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        BaseRealm.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder(BaseRealm.applicationContext).build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.of(configuration));
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.of(configuration));
    }

    // ---- queries ----

    public <E> RealmQuery<E> where(Class<E> clazz) {
        h();
        return new RealmQuery<>(this, clazz);
    }

    // ---- transactions ----

    public void beginTransaction() {
        h();
        store.begin();
    }

    /**
     * Unlike Realm, this does not check for a closed instance, so committing through a closed
     * Realm does not throw here.
     */
    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    public void executeTransaction(Realm.Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable t) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw t;
        }
    }

    /**
     * Runs the transaction later on this thread's looper (at once on a thread without one), then
     * calls onSuccess, or onError after rolling back.
     */
    public RealmAsyncTask executeTransactionAsync(final Realm.Transaction transaction,
            final Realm.Transaction.OnSuccess onSuccess, final Realm.Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmAsyncTask task = new RealmAsyncTask();
        final RealmConfiguration configuration = store.config;
        RealmStore.post(() -> {
            if (task.isCancelled()) {
                return;
            }
            Realm bgRealm = new Realm(RealmStore.of(configuration));
            Throwable error = null;
            try {
                bgRealm.executeTransaction(transaction);
            } catch (Throwable t) {
                error = t;
            } finally {
                bgRealm.close();
            }
            if (error == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(error);
            } else {
                throw new io.realm.exceptions.RealmException("Async transaction failed", error);
            }
        });
        return task;
    }

    public RealmAsyncTask executeTransactionAsync(Realm.Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    // ---- writes ----

    public <E> E createObject(Class<E> clazz) {
        h();
        return store.create(clazz, null, false);
    }

    public <E> E createObject(Class<E> clazz, Object primaryKeyValue) {
        h();
        return store.create(clazz, primaryKeyValue, true);
    }

    /**
     * The import flags are ignored here, while Realm's CHECK_SAME_VALUES_BEFORE_SET skips writing
     * fields whose values have not changed.
     */
    public <E> E copyToRealm(E object, ImportFlag... flags) {
        checkNotNull(object);
        return store.copyIn(object, false);
    }

    public <E> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> out = new ArrayList<>();
        for (E o : objects) {
            out.add(copyToRealm(o));
        }
        return out;
    }

    public <E> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkNotNull(object);
        return store.copyIn(object, true);
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> out = new ArrayList<>();
        for (E o : objects) {
            out.add(copyToRealmOrUpdate(o));
        }
        return out;
    }

    public void insert(Object object) {
        copyToRealm(object);
    }

    public void insert(Collection<?> objects) {
        for (Object o : objects) {
            insert(o);
        }
    }

    public void insertOrUpdate(Object object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<?> objects) {
        for (Object o : objects) {
            insertOrUpdate(o);
        }
    }

    public <E> E copyFromRealm(E object) {
        checkNotNull(object);
        if (!store.contains(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.detachedCopy(object);
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) {
            out.add(copyFromRealm(o));
        }
        return out;
    }

    public void delete(Class<?> clazz) {
        h();
        store.clear(clazz);
    }

    // ---- state ----

    /** checkIfValid: a closed instance can't be used. */
    public void h() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * This is always false here, so isFrozen is too, while Realm reports true for a realm made by
     * freeze().
     */
    public boolean r() {
        return false;
    }

    public boolean isFrozen() {
        return r();
    }

    /**
     * This only sets the flag, while Realm counts opens per thread, closes at the last close and
     * throws when called from another thread.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * The body is empty here, while Realm moves the instance to the newest version and runs
     * pending notifications.
     */
    public void refresh() {
    }

    public RealmConfiguration getConfiguration() {
        return store.config;
    }

    public String getPath() {
        return store.config.getPath();
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
