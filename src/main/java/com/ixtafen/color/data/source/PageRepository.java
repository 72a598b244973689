/*
 * Queries Realm for patterns in four ways: the free set, the current gallery version's pages, one
 * book's pages, and pages tagged with a category. Each method builds an async query sorted newest
 * created first and turns it into an Observable that re-emits on change. It then drops the
 * not-yet-loaded emission and copies each result into a fresh list. All methods use the Realm last
 * passed to getInstance.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.UserAgent;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.util.Consts;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PageRepository {
    private static PageRepository instance;
    private Realm realm;

    public static PageRepository getInstance(Realm realm) {
        if (instance == null) instance = new PageRepository();
        // Every getInstance call replaces the realm, so queries built afterwards use the latest
        // one.
        instance.realm = realm;
        return instance;
    }

    public Observable<List<Pattern>> getFreePages(){
        // Free pages are those stored under bookId 999999.
        return realm
                .where(Pattern.class)
                .notEqualTo("bookId", -1)
                .equalTo("bookId", 999999)
                .findAllSortedAsync("createdAt", Sort.DESCENDING)
                .asObservable()
                .filter(new Func1<RealmResults<Pattern>, Boolean>() {
                    @Override
                    public Boolean call(RealmResults<Pattern> books) {
                        // findAllSortedAsync emits once before loading finishes; without this
                        // filter, subscribers would get an empty list first.
                        return books.isLoaded();
                    }
                })
                .concatMap(new Func1<RealmResults<Pattern>, Observable<List<Pattern>>>() {
                    @Override
                    public Observable<List<Pattern>> call(RealmResults<Pattern> books) {
                        List<Pattern> list = new ArrayList<>();
                        list.clear();
                        for (Pattern book : books) {
                            list.add(book);
                        }
                        return Observable.just(list);
                    }
                });
    }

    /**
     * Keeps only patterns from the current Consts.galleryVersion whose bookId is 1000000 or more.
     */
    public Observable<List<Pattern>> getPages() {
        return realm
                .where(Pattern.class)
                .equalTo("version", Consts.galleryVersion)
                .greaterThanOrEqualTo("bookId", 1000000)
                .findAllSortedAsync("createdAt", Sort.DESCENDING)
                .asObservable()
                .filter(new Func1<RealmResults<Pattern>, Boolean>() {
                    @Override
                    public Boolean call(RealmResults<Pattern> books) {
                        return books.isLoaded();
                    }
                })
                .concatMap(new Func1<RealmResults<Pattern>, Observable<List<Pattern>>>() {
                    @Override
                    public Observable<List<Pattern>> call(RealmResults<Pattern> books) {
                        List<Pattern> list = new ArrayList<>();
                        list.clear();
                        for (Pattern book : books) {
                            list.add(book);
                        }
                        return Observable.just(list);
                    }
                });
    }

    /**
     * Exact match on bookId; a bookId of -1 returns the patterns with no book, such as those built
     * by Work.toPattern.
     */
    public Observable<List<Pattern>> getPages(int bookId) {
        return realm
                .where(Pattern.class)
                .equalTo("bookId", bookId)
                .findAllSortedAsync("createdAt", Sort.DESCENDING)
                .asObservable()
                .filter(new Func1<RealmResults<Pattern>, Boolean>() {
                    @Override
                    public Boolean call(RealmResults<Pattern> books) {
                        return books.isLoaded();
                    }
                })
                .concatMap(new Func1<RealmResults<Pattern>, Observable<List<Pattern>>>() {
                    @Override
                    public Observable<List<Pattern>> call(RealmResults<Pattern> books) {
                        List<Pattern> list = new ArrayList<>();
                        list.clear();
                        for (Pattern book : books) {
                            list.add(book);
                        }
                        return Observable.just(list);
                    }
                });
    }

    public Observable<List<Pattern>> getPages(String category) {
        // contains is a case-insensitive substring match on the tags string, so a category also
        // matches longer tags that include it; patterns with bookId -1 are left out.
        RealmQuery<Pattern> query = realm
                .where(Pattern.class)
                .notEqualTo("bookId", -1)
                .contains("tags", category, Case.INSENSITIVE);

        // For a non-subscriber browsing the gray category, the pattern named pic_try_pro_coloring
        // is left out of the results.
        if(!UserAgent.isSubscribe() && "gray".equals(category)){
            query = query.notEqualTo("name", "pic_try_pro_coloring");
        }

        return query
                .findAllSortedAsync("createdAt", Sort.DESCENDING)
                .asObservable()
                .filter(new Func1<RealmResults<Pattern>, Boolean>() {
                    @Override
                    public Boolean call(RealmResults<Pattern> books) {
                        return books.isLoaded();
                    }
                })
                .concatMap(new Func1<RealmResults<Pattern>, Observable<List<Pattern>>>() {
                    @Override
                    public Observable<List<Pattern>> call(RealmResults<Pattern> books) {
                        // A new list per emission keeps earlier emitted lists unchanged when the
                        // results update.
                        List<Pattern> list = new ArrayList<>();
                        list.clear();
                        for (Pattern book : books) {
                            list.add(book);
                        }
                        return Observable.just(list);
                    }
                });

    }

}
