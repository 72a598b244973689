package com.ixtafen.color;

import io.realm.RealmResults;

import rx.Observable;

/**
 * A Realm query's results as an RxJava stream: the results now and after each change of them.
 */
public final class RxRealm {
    private RxRealm() {
    }

    public static <E> Observable<RealmResults<E>> asObservable(RealmResults<E> results) {
        return results.asObservable();
    }
}
