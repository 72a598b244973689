/*
 * Binds the two views of a colour-wheel list row into its holder's fields and clears them again.
 * The constructor looks up both views by id and fails if either one is missing. unbind nulls the
 * holder's fields and may run only once.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtafen.color.R;

public class ColorWheelAdapter0$ViewHolder_ViewBinding implements Unbinder {
    private ColorWheelAdapter0.ViewHolder target;

    @UiThread
    public ColorWheelAdapter0$ViewHolder_ViewBinding(ColorWheelAdapter0.ViewHolder viewHolder, View source) {
        this.target = viewHolder;
        viewHolder.colorWheel = Utils.findRequiredViewAsType(source, R.id.colorwheel, "field 'colorWheel'", ColorWheel.class);
        viewHolder.unlock = Utils.findRequiredView(source, R.id.unlock, "field 'unlock'");
    }

    @CallSuper
    public void unbind() {
        ColorWheelAdapter0.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            // A second unbind finds target already null, so a binding is released only once.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            viewHolder.colorWheel = null;
            viewHolder.unlock = null;
        }
    }
}
