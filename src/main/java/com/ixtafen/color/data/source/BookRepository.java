/*
 * Keeps the book list in memory behind a lazily created shared instance; setData fills it and the
 * other methods read it.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.util.Consts;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BookRepository {
    private static BookRepository instance;
    private List<Book> books = new ArrayList<>();

    public BookRepository(){
    }

    public static BookRepository getInstance() {
        if (instance == null) {
            instance = new BookRepository();
        }
        return instance;
    }

    public Observable<List<Book>> getBooks(){
        // Emits the list itself, so a holder sees later setData changes in place.
        return Observable.just(books);
    }

    public boolean isNewBook(int bookId){
        // Checks indexes 0 to NEW_BOOK_COUNT, stopping early on a shorter list; an empty list
        // gives false.
        for(int i = 0; i< Consts.NEW_BOOK_COUNT+1 && i< books.size(); i++){
            if(books.get(i).getId() == bookId) return true;
        }
        return false;
    }

    public void setData(List<Book> books) {
        this.books.clear();
        this.books.addAll(books);
    }
}
