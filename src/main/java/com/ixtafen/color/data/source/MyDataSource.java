/*
 * Contract for two Observable lists: favorite books and saved works.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import java.util.List;

import rx.Observable;

public interface MyDataSource {
    Observable<List<Book>> getFavorites();

    Observable<List<Pattern>> getMyWorks();
}
