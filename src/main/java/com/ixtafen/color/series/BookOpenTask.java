/*
 * Carries a tapped book and its view so SeriesClickHandler can defer opening it; run hands both to
 * SeriesFragment.openBook, which starts BookActivity.
 */
package com.ixtafen.color.series;

import android.view.View;

import com.ixtafen.color.data.Book;

class BookOpenTask implements Runnable {
    final SeriesClickHandler handler;
    final Book book;
    final View view;
    BookOpenTask(SeriesClickHandler handler, Book book, View view) {
        this.handler = handler;
        this.book = book;
        this.view = view;
    }
    @Override
    public void run() {
        handler.fragment.openBook(book, view);
    }
}
