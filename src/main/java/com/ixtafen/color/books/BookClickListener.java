/*
 * Opens the book screen when a book cover in the list is tapped, passing the hosting fragment's
 * activity, the book and the tapped cover image view.
 */
package com.ixtafen.color.books;

import android.view.View;

import app.repository.BookStore;
import app.session.MultiTaskHandler;
import com.ixtafen.color.book.BookActivity;
import com.ixtafen.color.data.Book;

public final class BookClickListener implements View.OnClickListener {
    public final BooksAdapter adapter;
    public final Book book;
    public final BooksAdapter$ViewHolder holder;

    public BookClickListener(BooksAdapter adapter, Book book, BooksAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.book = book;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final BookStore store = BookStore.getInstance();
        // The fragment is reached through the adapter's fragmentRef, so that field must be set
        // before the first click, and its target must be a BooksFragment or the cast throws.
        final MultiTaskHandler fragmentRef = adapter.fragmentRef;
        if(store.isNewBook(book.getId())) {
            BookActivity.startActivity2(((BooksFragment) fragmentRef.target).getActivity(), book, holder.im);
        } else {
            BookActivity.startActivity2(((BooksFragment) fragmentRef.target).getActivity(), book, holder.im);
        }
    }
}
