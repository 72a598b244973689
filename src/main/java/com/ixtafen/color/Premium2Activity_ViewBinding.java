/*
 * Connects Premium2Activity's view fields to views found by id in a given root view, and clears
 * them again. The constructor sets every field, so all of them must exist in the layout.
 * ButterKnife's findRequiredView throws if an id is missing, and castView checks that the view has
 * the expected type. unbind nulls the activity's fields so the views can be released, and it may
 * be called once only.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class Premium2Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; nulled by unbind to mark the bindings as cleared.
     */
    public Premium2Activity target;

    @UiThread
    public Premium2Activity_ViewBinding(Premium2Activity target, View source) {
        this.target = target;

        // Every view found here must be present in source, or construction fails with a message
        // naming the field.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.castView(Utils.findRequiredView(source, butterknife.R.id.text2, "field 'text2'"), butterknife.R.id.text2, "field 'text2'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.checkBox = Utils.castView(Utils.findRequiredView(source, com.bytedance.R.id.checkbox, "field 'checkBox'"), com.bytedance.R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.viewAnimator = Utils.castView(Utils.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'"), R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        // Plain View fields skip the type check because any view matches.
        target.subscribeButton = Utils.findRequiredView(source, R.id.subscribe0, "field 'subscribeButton'");
        target.title = Utils.castView(Utils.findRequiredView(source, butterknife.R.id.title, "field 'title'"), butterknife.R.id.title, "field 'title'", TextView.class);
        target.trialDay3 = Utils.castView(Utils.findRequiredView(source, R.id.trial_day3, "field 'trialDay3'"), R.id.trial_day3, "field 'trialDay3'", TextView.class);
        target.content = Utils.castView(Utils.findRequiredView(source, com.bytedance.R.id.content, "field 'content'"), com.bytedance.R.id.content, "field 'content'", TextView.class);
        target.checkboxContainer = Utils.findRequiredView(source, R.id.checkboxContainer, "field 'checkboxContainer'");
        target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    }

    @Override
    public final void unbind() {
        Premium2Activity target = this.target;
        // A second unbind throws instead of silently nulling already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text1 = null;
        target.text2 = null;
        target.price = null;
        target.checkBox = null;
        target.viewAnimator = null;
        target.subscribeButton = null;
        target.title = null;
        target.trialDay3 = null;
        target.content = null;
        target.checkboxContainer = null;
        target.close = null;
    }
}
