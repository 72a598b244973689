// Stand-in for Realm Java's Realm as another build renamed it (io.realm.n): m() =
// getDefaultInstance, a(Class) = where (its query: a(field, value) = equalTo, d() = findFirst),
// a(n.a_2) = executeTransaction, d(obj) = copyToRealmOrUpdate.
package io.realm;

public class n {
    final Realm realm;

    n(Realm realm) {
        this.realm = realm;
    }

    public static n m() {
        return new n(Realm.getDefaultInstance());
    }

    public <E> Query<E> a(Class<E> clazz) {
        return new Query<>(realm.where(clazz));
    }

    public void a(final a_2 transaction) {
        realm.executeTransaction(r -> transaction.a(n.this));
    }

    public <E> E d(E object) {
        return realm.copyToRealmOrUpdate(object);
    }

    public void close() {
        realm.close();
    }

    public interface a_2 {
        void a(n realm);
    }

    public static class Query<E> {
        private final RealmQuery<E> query;

        Query(RealmQuery<E> query) {
            this.query = query;
        }

        public Query<E> a(String field, String value) {
            query.equalTo(field, value);
            return this;
        }

        public E d() {
            return query.findFirst();
        }
    }
}
