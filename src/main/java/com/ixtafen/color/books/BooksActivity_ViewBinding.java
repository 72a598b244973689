package com.ixtafen.color.books;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import h.c_2;

/**
 * Clears the annotated toolbar field on unbind.
 */
public class BooksActivity_ViewBinding implements Unbinder {
    private BooksActivity target;

    @UiThread
    public BooksActivity_ViewBinding(BooksActivity booksActivity, View view) {
        this.target = booksActivity;
        booksActivity.toolbar = (Toolbar) c_2.e(view, 2131429049, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BooksActivity booksActivity = this.target;
        if (booksActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call throw instead of silently nulling
        // fields again.
        this.target = null;
        booksActivity.toolbar = null;
    }
}
