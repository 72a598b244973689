/*
 * ButterKnife binder for WeeklyFragment. It binds the list and the loading indicator as required
 * views and the toolbar as optional, and clears all three on unbind.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.inapp.incolor.R;

public class WeeklyFragment_ViewBinding implements Unbinder {
    public WeeklyFragment target;

    @UiThread
    public WeeklyFragment_ViewBinding(WeeklyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Uses a plain findViewById, so toolbar is null when the layout has none, which is why the
        // fragment checks it.
        target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    }

    @Override
    public final void unbind() {
        WeeklyFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.loadingIndicator = null;
    }
}
