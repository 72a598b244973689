/*
 * Holds an in-memory list of books. setData fills the list, getBooks emits it, and isNewBook
 * checks membership by id near the front of the list.
 */
package app.repository;

import app.util.AppConfig;

import com.ixtafen.color.data.Book;

import java.util.ArrayList;
import java.util.List;

import app.reactive.Observable2;
import observables.CachedSingle;

public final class BookStore {
    private static BookStore instance;
    private List<Book> books = new ArrayList();

    public static BookStore getInstance() {
        if (instance == null) {
            instance = new BookStore();
        }
        return instance;
    }

    public Observable2 getBooks() {
        return new CachedSingle(books);
    }

    /**
     * Returns true only if the id belongs to one of the first six books in the list. For example,
     * with ten books stored and the id at index 6, the result is false. An empty list always gives
     * false.
     */
    public boolean isNewBook(int id) {
        int i = 0;
        int i2 = AppConfig.bookLimit;
        while (i < 6 && i < books.size()) {
            if ((books.get(i)).getId() == id) {
                return true;
            }
            i++;
        }
        return false;
    }

    /**
     * Clears the list before adding, so each call replaces the earlier contents instead of
     * appending to them.
     */
    public void setData(List<Book> list) {
        this.books.clear();
        this.books.addAll(list);
    }
}
