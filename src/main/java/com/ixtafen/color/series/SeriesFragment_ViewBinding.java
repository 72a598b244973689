/*
 * Butter Knife binding for SeriesFragment: the constructor fills recyclerView from the inflated
 * view and fails if that id is missing, and unbind clears it. A second unbind throws because the
 * target is already null.
 */
package com.ixtafen.color.series;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.ixtafen.color.R;

public class SeriesFragment_ViewBinding implements Unbinder {
    private SeriesFragment target;

    @UiThread
    public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SeriesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
