/*
 * Implements UserLibrary on top of Realm queries. getFavorites queries books marked isLike, newest
 * updatedAt first, through the default Realm. getMyWorks queries patterns that have both a
 * paintPath and a snapshotPath, adds a raw name predicate with the prefix "ai-", and sorts by
 * updatedAt. Both methods turn the async query into an Observable2 and then filter and flatMap it
 * with RepositoryFunction codes. The static helpers check whether results are loaded, copy results
 * into lists, and sort favorites by a long value stored in SharedPreferences under each book's id.
 */
package app.repository;

import logging.Logger2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import firestore.core.PreferenceComparator;

import com.ixtafen.color.App;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmAny;
import io.realm.E;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.internal.t_2;
import io.realm.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.reactive.Observable2;
import observables.CachedSingle;

/**
 * Keeps one shared instance, and getInstance resets its realm on every call.
 */
public final class RealmUserLibrary implements UserLibrary {
    private static RealmUserLibrary INSTANCE;
    private Realm realm;

    private RealmUserLibrary() {
    }

    public static Observable2 toPatternStream(RealmResults<Pattern> results) {
        return toPatternStreamImpl(results);
    }

    public static Boolean isLoadedForFavorites(RealmResults<Book> results) {
        return _isLoadedForFavorites(results);
    }

    public static Boolean isLoadedForMyWorks(RealmResults<Pattern> results) {
        return _isLoadedForMyWorks(results);
    }

    public static int compareByStoredOrder(SharedPreferences sharedPreferences, Book book, Book book2) {
        return _compareByStoredOrder(sharedPreferences, book, book2);
    }

    public static Observable2 toSortedFavorites(RealmResults<Book> results) {
        return toSortedFavoritesImpl(results);
    }

    /**
     * Each call replaces the shared realm, so the last caller's Realm is the one getMyWorks
     * queries. getFavorites queries through Realm.getDefaultInstance() instead.
     */
    public static RealmUserLibrary getInstance(Realm realm) {
        if (INSTANCE == null) {
            INSTANCE = new RealmUserLibrary();
        }
        INSTANCE.setRealm(realm);
        return INSTANCE;
    }

    private static Boolean _isLoadedForFavorites(RealmResults<Book> results) {
        return results.isLoaded();
    }

    // Orders books by the value stored under each book's id, largest first.
    private static int _compareByStoredOrder(SharedPreferences sharedPreferences, Book book, Book book2) {
        // Ids with no stored value count as 0. For example, if book 5 has 200 stored and book 7
        // has nothing, the comparison is Long.compare(0, 200) = -1, so book 5 sorts first.
        long first = sharedPreferences.getLong("" + book.getId(), 0L);
        return Long.compare(sharedPreferences.getLong("" + book2.getId(), 0L), first);
    }

    /**
     * Sorts a new list copied from the results, not the RealmResults, using the app's default
     * SharedPreferences.
     */
    private static Observable2 toSortedFavoritesImpl(RealmResults<Book> results) {
        List arrayList = new ArrayList();
        arrayList.addAll(results);
        Collections.sort(arrayList, new PreferenceComparator(PreferenceManager.getDefaultSharedPreferences(App.instance), 3));
        return new CachedSingle(arrayList);
    }

    private static Boolean _isLoadedForMyWorks(RealmResults<Pattern> results) {
        return results.isLoaded();
    }

    /**
     * Iterates the results into a new list, so the emitted list has the size the results had at
     * this moment.
     */
    private static Observable2 toPatternStreamImpl(RealmResults<Pattern> results) {
        List arrayList = new ArrayList();
        t_2 it = new r_2(results);
        while (it.hasNext()) {
            arrayList.add((Pattern) it.next());
        }
        return new CachedSingle(arrayList);
    }

    @Override
    public Observable2 getFavorites() {
        // Matches liked books newest updatedAt first, then filters and flatMaps with codes 19 and
        // 20.
        RealmQuery where = Realm.getDefaultInstance().where(Book.class);
        where.equalTo("isLike", Boolean.valueOf(true));
        where.sort("updatedAt", Sort.DESCENDING);
        return Logger2.toObservable(where.findAllAsync())
            .filter(new net.pubnative.lite.sdk.utils.RepositoryFunction(19))
            .flatMap(new net.pubnative.lite.sdk.utils.RepositoryFunction(20));
    }

    @Override
    public Observable2 getMyWorks() {
        // Uses the realm field, so getInstance must have been called with a non-null Realm first.
        RealmQuery where = realm.where(Pattern.class);
        Realm queryRealm = where.a;
        queryRealm.h();
        TableQuery tableQuery = where.b;
        tableQuery.a();
        where.isNotNull("paintPath");
        where.isNotNull("snapshotPath");
        queryRealm.h();
        tableQuery.b();
        queryRealm.h();
        tableQuery.f();
        queryRealm.h();
        RealmAny prefix = RealmAny.valueOf("ai-");
        queryRealm.h();
        OsKeyPathMapping keyPathMapping = queryRealm.k.e;
        // Raw predicate matching names that start with the given prefix
        String predicate = "name".replace(" ", "\\ ") + " BEGINSWITH $0";
        // The single argument binds to $0 in the predicate, which makes the condition a test for
        // names beginning with "ai-".
        RealmAny[] arguments = {prefix};
        E.a(tableQuery, keyPathMapping, predicate, arguments);
        tableQuery.e = false;
        where.sort("updatedAt", Sort.DESCENDING);
        // Sorted by updatedAt, newest first, then filtered and flatMapped with codes 21 and 22.
        return Logger2.toObservable(where.findAllAsync())
            .filter(new net.pubnative.lite.sdk.utils.RepositoryFunction(21))
            .flatMap(new net.pubnative.lite.sdk.utils.RepositoryFunction(22));
    }

    public Realm getRealm() {
        return this.realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }
}
