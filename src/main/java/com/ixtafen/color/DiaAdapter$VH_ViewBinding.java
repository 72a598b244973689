/*
 * Binds and releases the four views of a DiaAdapter.VH: the constructor, invoked through
 * ButterKnife.bind in VH, looks each view up by id in the item view and assigns it to the holder's
 * field, and unbind clears them.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DiaAdapter$VH_ViewBinding implements Unbinder {
    private DiaAdapter.VH target;

    @UiThread
    public DiaAdapter$VH_ViewBinding(DiaAdapter.VH target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing from the layout or the view has the
        // wrong type, naming the field in the message.
        target.im = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'im'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'text'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'price'", TextView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        DiaAdapter.VH target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im = null;
        target.text = null;
        target.price = null;
        target.loading = null;
    }
}
