// Stand-in for Realm Java's RealmResults: a live list of a query's objects in the in-memory
// store. It re-runs its query when the store has changed; after each commit its change listeners
// are told on their looper when the objects or their values differ. Iterators walk a snapshot.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RealmResults<E> extends AbstractList<E> {
    final RealmQuery<E> query;
    private List<E> rows = Collections.emptyList();
    private long rowsVersion = -1;
    private volatile boolean loaded;
    private List<Object[]> seen;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query, boolean load) {
        this.query = query;
        query.a.store.track(this);
        if (load) {
            load();
        } else {
            RealmStore.post(() -> {
                if (!loaded) {
                    load();
                    notifyListeners();
                }
            });
        }
    }

    private synchronized List<E> rows() {
        if (loaded && rowsVersion != query.a.store.version) {
            rowsVersion = query.a.store.version;
            rows = query.evaluate();
        }
        return rows;
    }

    public boolean load() {
        loaded = true;
        rows();
        seen = RealmStore.fingerprint(rows);
        return true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return !query.a.isClosed();
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    public E last() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(r.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        List<E> r = new ArrayList<>(rows());
        for (E o : r) {
            query.a.store.remove(o);
        }
        return !r.isEmpty();
    }

    public void deleteFromRealm(int location) {
        query.a.store.remove(get(location));
    }

    public RealmQuery<E> where() {
        return query;
    }

    // ---- change listeners ----

    boolean hasListeners() {
        return !listeners.isEmpty();
    }

    /**
     * Unlike Realm, there is no Looper check here, so a listener can be added on a thread without
     * a Looper, which Realm refuses with an IllegalStateException.
     */
    public void addChangeListener(RealmChangeListener<? extends RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        @SuppressWarnings("unchecked")
        RealmChangeListener<RealmResults<E>> l = (RealmChangeListener<RealmResults<E>>) listener;
        listeners.add(l);
    }

    /**
     * A null listener does nothing here, while Realm throws IllegalArgumentException.
     */
    public void removeChangeListener(RealmChangeListener<? extends RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** After a commit: re-runs the query and tells the listeners if anything they see changed (a closed instance's results tell nothing). */
    void postChangeIfModified() {
        RealmStore.post(() -> {
            if (!loaded || !isValid()) {
                return;
            }
            List<Object[]> now = RealmStore.fingerprint(rows());
            if (!sameRows(seen, now)) {
                seen = now;
                notifyListeners();
            }
        });
    }

    private static boolean sameRows(List<Object[]> a, List<Object[]> b) {
        if (a == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!java.util.Arrays.deepEquals(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void notifyListeners() {
        seen = RealmStore.fingerprint(rows());
        for (RealmChangeListener<RealmResults<E>> l : listeners) {
            l.onChange(this);
        }
    }

    /** Emits these results now and again after each change, until unsubscribed. */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(subscriber -> {
            RealmChangeListener<RealmResults<E>> listener = r -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(r);
                }
            };
            addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> removeChangeListener(listener)));
            subscriber.onNext(this);
        });
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(query) ^ System.identityHashCode(this);
    }
}
