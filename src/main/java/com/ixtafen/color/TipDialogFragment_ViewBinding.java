/*
 * Binds the tip dialog's four switches to its fields and sends tutorial clicks to a
 * FragmentClickDelegate of kind 0; unbind undoes all of this. The lookups use ButterKnife helpers
 * that throw if a required view is missing or has the wrong type, and the error message names the
 * field or method.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;

public class TipDialogFragment_ViewBinding implements Unbinder {
    public TipDialogFragment target;
    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    public View tutorialView;

    @UiThread
    public TipDialogFragment_ViewBinding(TipDialogFragment target, View source) {
        this.target = target;
        target.slide = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switch_slide, "field 'slide'", CompoundButton.class);
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.switch_long_press, "field 'longPress'");
        target.longPress = butterknife.internal.Utils.castView(view, R.id.switch_long_press, "field 'longPress'", CompoundButton.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.switch_sound, "field 'sound'");
        target.sound = butterknife.internal.Utils.castView(view, R.id.switch_sound, "field 'sound'", CompoundButton.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.switch_auto, "field 'auto'");
        target.auto = butterknife.internal.Utils.castView(view, R.id.switch_auto, "field 'auto'", CompoundButton.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tutorial, "method 'onClick'");
        tutorialView = view;
        view.setOnClickListener(new FragmentClickDelegate(target, 0));
    }

    @Override
    public void unbind() {
        TipDialogFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.slide = null;
        target.longPress = null;
        target.sound = null;
        target.auto = null;
        // Removing the listener drops its reference to the fragment.
        tutorialView.setOnClickListener(null);
        tutorialView = null;
    }
}
