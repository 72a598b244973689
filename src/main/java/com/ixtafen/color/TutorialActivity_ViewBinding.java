/*
 * Finds the tutorial screen's toolbar, recycler view and tab layout in the source view and assigns
 * them to the activity's fields; unbind clears them again. Each lookup throws if the view is
 * missing or has another type.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

public class TutorialActivity_ViewBinding implements Unbinder {
    public TutorialActivity target;

    @UiThread
    public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
        this.target = target;
        // Finds and casts in one step; the two-step calls below do the same for the other views.
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = butterknife.internal.Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = butterknife.internal.Utils.castView(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TutorialActivity target = this.target;
        if (target == null) {
            // A second unbind reaches this throw, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.tabLayout = null;
    }
}
