/*
 * Finds WeeklyActivity's toolbar in its inflated views and later drops that reference. The
 * one-argument constructor searches under the activity window's decor view. unbind may run only
 * once, because a second call throws.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inapp.incolor.R;

/** Binds the toolbar of WeeklyActivity's layout. */
public class WeeklyActivity_ViewBinding implements Unbinder {
    public WeeklyActivity target;

    @UiThread
    public WeeklyActivity_ViewBinding(WeeklyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeeklyActivity_ViewBinding(WeeklyActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the layout has no R.id.toolbar or it is not a Toolbar,
        // so a broken layout fails here at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WeeklyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind hit the check above.
        this.target = null;
        target.toolbar = null;
    }
}
