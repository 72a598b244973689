/*
 * Links BookFragment's view fields to the views under the fragment's root and releases them. The
 * constructor resolves eleven ids, including a title taken from ButterKnife's own R and the
 * collapsing toolbar, and assigns each typed view to the target. unbind sets all eleven fields to
 * null and works only once, because it clears its own target first.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class BookFragment_ViewBinding implements Unbinder {
    public BookFragment target;

    @UiThread
    public BookFragment_ViewBinding(BookFragment target, View source) {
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
        // This id comes from butterknife.R, not from the app's R like the other ids, so the layout
        // must contain a view with that id.
        target.title = Utils.castView(Utils.findRequiredView(source, butterknife.R.id.title, "field 'title'"), butterknife.R.id.title, "field 'title'", TextView.class);
        target.collapsingToolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.collapse, "field 'collapsingToolbarLayout'"), R.id.collapse, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    }

    @Override
    public final void unbind() {
        BookFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind find null and throw instead of running
        // again.
        this.target = null;

        // Nulls every field the constructor set, so the fragment holds no views once its stored
        // Unbinder has run; setLoading's null check then skips its work.
        target.recyclerView = null;
        target.loadingIndicator = null;
        target.toolbar = null;
        target.header = null;
        target.bookName = null;
        target.series = null;
        target.date = null;
        target.bookInfoContainer = null;
        target.appBar = null;
        target.title = null;
        target.collapsingToolbarLayout = null;
    }
}
