// Stand-in for Realm Java's Realm (its native core can't load on a desktop JVM). Real names and
// the renamed names of one more build (k0, v0, d0, f0, g0, T, r0, s0, Y) over the in-memory store;
// the rest of the work is in B_2.
package io.realm;

import android.content.Context;

import java.util.List;

public class Realm extends B_2 {

    Realm(RealmStore store) {
        super(store);
    }

    public static void init(Context context) {
        K(context);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        O(configuration);
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration();
    }

    public static Realm getDefaultInstance() {
        return J();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.of(configuration));
    }

    public static Realm k0() {
        return J();
    }

    public <E> RealmQuery<E> v0(Class<E> clazz) {
        return where(clazz);
    }

    public <E> E d0(Class<E> clazz, Object primaryKeyValue) {
        return createObject(clazz, primaryKeyValue);
    }

    public void f0(Transaction transaction) {
        executeTransaction(transaction);
    }

    public RealmAsyncTask g0(Transaction transaction) {
        return executeTransactionAsync(transaction);
    }

    public <E> E T(E object) {
        return copyFromRealm(object);
    }

    public <E> List<E> T(Iterable<E> objects) {
        return copyFromRealm(objects);
    }

    public <E> E r0(E object) {
        return copyToRealmOrUpdate(object);
    }

    public <E> E s0(E object) {
        return copyToRealmOrUpdate(object);
    }

    public <E> E Y(E object) {
        return copyToRealm(object);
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
