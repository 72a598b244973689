/*
 * Fills a color-group row holder's four view fields from its row view and clears them again on
 * unbind. Every lookup here is optional, so a layout without one of these ids leaves that field
 * null instead of failing.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class ColorGroupActivity$ColorListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ColorGroupActivity$ColorListAdapter$ViewHolder target;

    @UiThread
    public ColorGroupActivity$ColorListAdapter$ViewHolder_ViewBinding(ColorGroupActivity$ColorListAdapter$ViewHolder target, View source) {
        this.target = target;

        target.colorGroupLayout = Utils.findOptionalViewAsType(source, R.id.color_group, "field 'colorGroupLayout'", ColorGroupLayout.class);
        target.name = Utils.castView(source.findViewById(R.id.color_group_name), R.id.color_group_name, "field 'name'", TextView.class);
        target.badge = Utils.castView(source.findViewById(R.id.badge), R.id.badge, "field 'badge'", ImageView.class);
        target.more = source.findViewById(R.id.more);
    }

    @Override
    public final void unbind() {
        ColorGroupActivity$ColorListAdapter$ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call reach the check above and throw, so the
        // bindings can be released only once.
        this.target = null;

        target.colorGroupLayout = null;
        target.name = null;
        target.badge = null;
        target.more = null;
    }
}
