/*
 * Combines the books and pages for a category into one SeriesBooksAndPages stream. The "free"
 * category has no books and takes its pages from PageRepository.getFreePages. Any other category
 * queries books of the current gallery version by tag and gets its pages through
 * PageRepository.getPages(category). The two streams are zipped into each result.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.SeriesBooksAndPages;
import com.ixtafen.color.util.Consts;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class SeriesRepository {
    private static SeriesRepository instance;
    private Realm realm;

    public static SeriesRepository getInstance(Realm realm) {
        if (instance == null) instance = new SeriesRepository();
        // Each call replaces the realm, which is also handed on to PageRepository.
        instance.realm = realm;
        return instance;
    }

    public Observable<SeriesBooksAndPages> getData(String category) {
        Observable<List<Book>> books;
        Observable<List<Pattern>> pages;
        if ("free".equals(category)) {
            books = Observable.just(new ArrayList<>(0));
            pages = PageRepository.getInstance(realm).getFreePages();
        } else {
            books = realm
                    .where(Book.class)
                    .equalTo("version", Consts.galleryVersion)
                    .contains("tags", category, Case.INSENSITIVE)
                    .findAllAsync()
                    .asObservable()
                    .filter(new Func1<RealmResults<Book>, Boolean>() {
                        @Override
                        public Boolean call(RealmResults<Book> books) {
                            return books.isLoaded();
                        }
                    })
                    .concatMap(new Func1<RealmResults<Book>, Observable<List<Book>>>() {
                        @Override
                        public Observable<List<Book>> call(RealmResults<Book> books) {
                            Iterator<Book> it = books.iterator();
                            List<Book> list = new ArrayList<>();
                            while (it.hasNext()) {
                                list.add(it.next());
                            }
                            return Observable.just(list);
                        }
                    });
            pages = PageRepository.getInstance(realm).getPages(category);
        }
        // zip pairs the n-th emission of each stream, so a later change to one side is only
        // delivered once the other emits too. In the free branch the books stream emits once and
        // completes, so only the first loaded pages list is combined.
        return Observable.zip(
                books,
                pages,
                new Func2<List<Book>, List<Pattern>, SeriesBooksAndPages>() {
                    @Override
                    public SeriesBooksAndPages call(List<Book> books, List<Pattern> pages) {
                        SeriesBooksAndPages data = new SeriesBooksAndPages();
                        data.books = books;
                        data.pages = pages;
                        return data;
                    }
                }
        );
    }
}
