/*
 * Looks up the activity's toolbar in the given view tree when constructed and stores it on the
 * activity; unbind clears that field and the binding's own reference.
 */
package com.ixtafen.color.books;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BooksActivity_ViewBinding implements Unbinder {
    private BooksActivity target;

    @UiThread
    public BooksActivity_ViewBinding(BooksActivity booksActivity, View view) {
        this.target = booksActivity;
        booksActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, 2131429049, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BooksActivity booksActivity = this.target;
        // Unbind works only once: target is nulled below, so a second call throws.
        if (booksActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        booksActivity.toolbar = null;
    }
}
