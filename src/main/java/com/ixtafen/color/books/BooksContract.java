/*
 * Pairs the presenter and view for the book list; the presenter adds nothing beyond the base
 * contract.
 */
package com.ixtafen.color.books;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.Book;

import java.util.List;

public class BooksContract {

    public interface Presenter extends BasePresenter {

    }

    public interface View2 extends BaseView<Presenter> {

        void showBooks(List<Book> books);
    }
}
