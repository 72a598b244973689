/*
 * Binds the day2 and day3 TextViews of a PremiumExtra14Activity from its source view, failing if
 * either view is missing or is not a TextView. unbind detaches the activity and nulls both fields.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class PremiumExtra14Activity_ViewBinding implements Unbinder {
    public PremiumExtra14Activity target;

    @UiThread
    public PremiumExtra14Activity_ViewBinding(PremiumExtra14Activity target, View source) {
        this.target = target;
        target.day2 = (TextView) Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
        target.day3 = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.day3, "field 'day3'"), R.id.day3, "field 'day3'", TextView.class);
    }

    @Override
    public final void unbind() {
        PremiumExtra14Activity target = this.target;
        // Calling unbind a second time throws here, because target was set to null on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.day2 = null;
        target.day3 = null;
    }
}
