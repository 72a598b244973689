/*
 * Connects BookActivity's view fields to the views of its inflated layout and clears them again.
 * The constructor looks up each id under the given source view and assigns the typed view to the
 * target, and unbind sets the same nine fields to null. unbind can run only once.
 */
package com.ixtafen.color.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class BookActivity_ViewBinding implements Unbinder {
    public BookActivity target;

    @UiThread
    public BookActivity_ViewBinding(BookActivity target, View source) {
        this.target = target;

        // Every lookup is required: ButterKnife's Utils throws IllegalStateException naming the
        // field when the id is missing, and castView does the same when the view has the wrong
        // class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.header = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", ImageView.class);
        target.bookName = Utils.castView(Utils.findRequiredView(source, R.id.book, "field 'bookName'"), R.id.book, "field 'bookName'", TextView.class);
        target.series = Utils.castView(Utils.findRequiredView(source, R.id.series, "field 'series'"), R.id.series, "field 'series'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.bookInfoContainer = Utils.findRequiredView(source, R.id.book_info_container, "field 'bookInfoContainer'");
        target.appBar = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appBar'"), R.id.appbar, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    public final void unbind() {
        BookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so a second unbind finds null and
        // throws instead of running again.
        this.target = null;

        // After this, BookActivity's view fields are null, which setLoading's null check
        // tolerates.
        target.recyclerView = null;
        target.loadingIndicator = null;
        target.toolbar = null;
        target.header = null;
        target.bookName = null;
        target.series = null;
        target.date = null;
        target.bookInfoContainer = null;
        target.appBar = null;
    }
}
