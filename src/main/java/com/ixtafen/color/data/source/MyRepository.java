/*
 * Serves favorite books and saved works from Realm as Observables that re-emit whenever the query
 * results change. Each stream runs an async sorted query, drops emissions made before the results
 * load, and copies the results into a plain list. Favorites use a Realm opened per call and closed
 * on unsubscribe, while works use the Realm passed to getInstance, which each call replaces.
 */
package com.ixtafen.color.data.source;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixtafen.color.App;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class MyRepository implements MyDataSource {
    private static MyRepository INSTANCE;
    private Realm realm;

    private MyRepository() {
    }

    public static MyRepository getInstance(Realm realm) {
        if (INSTANCE == null) {
            INSTANCE = new MyRepository();
        }
        INSTANCE.setRealm(realm);
        return INSTANCE;
    }

    @Override
    public Observable<List<Book>> getFavorites() {
        // A separate default instance is opened here, so this stream does not depend on the
        // injected realm; it stays open until the subscriber unsubscribes.
        final Realm favoritesRealm = Realm.getDefaultInstance();
        return favoritesRealm
                .where(Book.class)
                .equalTo("isLike", true)
                .findAllSortedAsync("updatedAt", Sort.DESCENDING)
                .asObservable()
                .filter(new Func1<RealmResults<Book>, Boolean>() {
                    @Override
                    public Boolean call(RealmResults<Book> books) {
                        // An async query first emits before it has loaded; this skips that empty
                        // emission.
                        return books.isLoaded();
                    }
                })
                .concatMap(new Func1<RealmResults<Book>, Observable<List<Book>>>() {
                    @Override
                    public Observable<List<Book>> call(RealmResults<Book> books) {
                        List<Book> list = new ArrayList<>();
                        for (Book book : books) {
                            list.add(book);
                        }
                        // The list is re-sorted, descending, by a long stored in default
                        // preferences under the book id as a string, with 0 when absent.
                        // Collections.sort is stable, so ties keep the updatedAt order. Example: A
                        // with 500, B unset and C with 900 sort as C, A, B.
                        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
                        Collections.sort(list, new Comparator<Book>() {
                            @Override
                            public int compare(Book lhs, Book rhs) {
                                String key = lhs.getId() + "";
                                long lRecord = prefs.getLong(key, 0);
                                key = rhs.getId() + "";
                                long rRecord = prefs.getLong(key, 0);
                                if (lRecord > rRecord) return -1;
                                else if (lRecord < rRecord) return 1;
                                return 0;
                            }
                        });
                        return Observable.just(list);
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        favoritesRealm.close();
                    }
                });
    }

    @Override
    public Observable<List<Pattern>> getMyWorks() {
        // Only patterns with both paintPath and snapshotPath set count as works, newest update
        // first; Work.toPattern fills both.
        return realm
                .where(Pattern.class)
                .isNotNull("paintPath")
                .isNotNull("snapshotPath")
                .findAllSortedAsync("updatedAt", Sort.DESCENDING)
                .asObservable()
                .filter(new Func1<RealmResults<Pattern>, Boolean>() {
                    @Override
                    public Boolean call(RealmResults<Pattern> patterns) {
                        return patterns.isLoaded();
                    }
                })
                .concatMap(new Func1<RealmResults<Pattern>, Observable<List<Pattern>>>() {
                    @Override
                    public Observable<List<Pattern>> call(RealmResults<Pattern> patterns) {
                        // Each emission copies the loaded results into a new ArrayList, so every
                        // change yields a fresh list.
                        List<Pattern> list = new ArrayList<>();
                        for (Pattern planet : patterns) {
                            list.add(planet);
                        }
                        return Observable.just(list);
                    }
                });
    }

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }
}
