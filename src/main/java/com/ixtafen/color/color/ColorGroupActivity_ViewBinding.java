/*
 * Fills ColorGroupActivity's pager, tab group and subscribe views from the activity's view tree
 * and clears them on unbind. Every lookup is required, so a layout missing one of these ids makes
 * binding throw instead of leaving a null field.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class ColorGroupActivity_ViewBinding implements Unbinder {
    public ColorGroupActivity target;

    @UiThread
    public ColorGroupActivity_ViewBinding(ColorGroupActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tabGroup = Utils.castView(Utils.findRequiredView(source, R.id.tabGroup, "field 'tabGroup'"), R.id.tabGroup, "field 'tabGroup'", RadioGroup.class);
        target.subscribe2 = Utils.findRequiredView(source, R.id.subscribe2, "field 'subscribe2'");
        target.subscribeText = Utils.castView(Utils.findRequiredView(source, R.id.subscribeText, "field 'subscribeText'"), R.id.subscribeText, "field 'subscribeText'", TextView.class);
    }

    @Override
    public final void unbind() {
        ColorGroupActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw instead of clearing twice.
        this.target = null;

        target.viewPager = null;
        target.tabGroup = null;
        target.subscribe2 = null;
        target.subscribeText = null;
    }
}
