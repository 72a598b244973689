/*
 * Serves the books and pages for one tag as a single Observable2. getData builds two streams:
 * books from an async Realm query on version and tags, and pages from PagesRepository for the same
 * tag. It packs both into a CachedSingle array and lifts it with a SortedOperator that is driven
 * by FeedbackData(2). The static helpers are small, self-contained conversions: a loaded check,
 * copying results into a list, and building a PageBundle. A single shared instance holds a Realm
 * that is shared with PagesRepository through getInstance.
 */
package app.repository;

import logging.Logger2;

import com.ixtafen.color.data.Book;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.t_2;
import io.realm.r_2;

import java.util.ArrayList;
import java.util.List;

import app.model.PageBundle;

import app.reactive.Observable2;
import observables.CachedSingle;
import operators.SortedOperator;
import app.util.AppConfig;

public final class BookRepository {
    private static BookRepository instance;
    private Realm realm;

    public static Boolean isBookListLoaded(RealmResults<Book> results) {
        return _isBookListLoaded(results);
    }

    public static PageBundle combinePagesAndBooks(List books, List pages) {
        return _combinePagesAndBooks(books, pages);
    }

    public static Observable2 toBookStream(RealmResults<Book> results) {
        return buildBookStream(results);
    }

    /**
     * Creates the shared instance on first use, and every call replaces its realm, so getData
     * always queries the Realm passed most recently.
     */
    public static BookRepository getInstance(Realm realm) {
        if (instance == null) {
            instance = new BookRepository();
        }
        instance.realm = realm;
        return instance;
    }

    /**
     * Walks the results into a new ArrayList, so the CachedSingle wraps a list whose size is fixed
     * at this moment rather than the RealmResults themselves.
     */
    private static Observable2 buildBookStream(RealmResults<Book> results) {
        t_2 it = new r_2(results);
        List arrayList = new ArrayList();
        while (it.hasNext()) {
            arrayList.add((Book) it.next());
        }
        return new CachedSingle(arrayList);
    }

    private static Boolean _isBookListLoaded(RealmResults<Book> results) {
        return results.isLoaded();
    }

    /**
     * Stores both lists by reference in a new PageBundle; neither list is copied.
     */
    private static PageBundle _combinePagesAndBooks(List books, List pages) {
        PageBundle cachedSingle = new PageBundle();
        cachedSingle.books = books;
        cachedSingle.pages = pages;
        return cachedSingle;
    }

    public Observable2 getData(String str) {
        Observable2 cachedSingle;
        Observable2 pages;
        // The tag "free" skips the book query entirely: the book side is an empty list and the
        // pages come from getFreePages. Any other tag matches books at AppConfig.pageVersion whose
        // tags contain it, and pages tagged the same way.
        if ("free".equals(str)) {
            List arrayList = new ArrayList(0);
            cachedSingle = new CachedSingle(arrayList);
            pages = PagesRepository.getInstance(realm).getFreePages();
        } else {
            RealmQuery where = realm.where(Book.class);
            where.equalTo("version", AppConfig.pageVersion);
            where.contains("tags", str);
            // Turns the async query into an Observable2, then filters and flatMaps it through the
            // FeedbackData variants 0 and 1.
            cachedSingle = Logger2.toObservable(where.findAllAsync())
                .filter(new FeedbackData(0))
                .flatMap(new FeedbackData(1));
            pages = PagesRepository.getInstance(realm).getPages(str);
        }
        FeedbackData combinator = new FeedbackData(2);
        // The books stream sits at index 0 and the pages stream at index 1, which is the order the
        // combinator receives them in.
        Observable2[] oms = new Observable2[]{cachedSingle, pages};
        return new CachedSingle(oms).lift(new SortedOperator(combinator));
    }
}
