/*
 * Looks up the fragment's recycler view in the given root when constructed and stores it on the
 * fragment; unbind nulls that field again, after which the binding holds no fragment.
 */
package com.ixtafen.color.books;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BooksFragment_ViewBinding implements Unbinder {
    private BooksFragment target;

    @UiThread
    public BooksFragment_ViewBinding(BooksFragment booksFragment, View view) {
        this.target = booksFragment;
        booksFragment.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, 2131428748, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BooksFragment booksFragment = this.target;
        // A repeated unbind sees the nulled target and throws, so each binding must be unbound
        // exactly once.
        if (booksFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        booksFragment.recyclerView = null;
    }
}
