/*
 * Forwards a tap on a book card to the adapter's listener as onBookClick, passing the book and the
 * holder's image view. The listener is cast to SeriesAdapter.ItemClickListener, so it must
 * implement that interface or the cast throws.
 */
package com.ixtafen.color.series;

import android.view.View;

import com.ixtafen.color.data.Book;

/** A tap on a book card of a series list. */
final class BookClickListener implements View.OnClickListener {
    final SeriesAdapter adapter;
    final Book book;
    final SeriesAdapter$ViewHolder holder;

    BookClickListener(SeriesAdapter adapter, Book book, SeriesAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.book = book;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((SeriesAdapter.ItemClickListener) adapter.listener).onBookClick(book, holder.im);
    }
}
