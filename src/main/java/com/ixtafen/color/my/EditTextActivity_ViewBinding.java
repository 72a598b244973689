/*
 * Sets the edit screen's three view fields from the inflated layout and clears them again on
 * unbind. unbind may run only once per binding, and a second call throws.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.R;
import butterknife.Unbinder;

public class EditTextActivity_ViewBinding implements Unbinder {
    public EditTextActivity target;

    @UiThread
    public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        target.limitText = Utils.castView(Utils.findRequiredView(source, com.inapp.incolor.R.id.limit, "field 'limitText'"), com.inapp.incolor.R.id.limit, "field 'limitText'", TextView.class);
        target.remove = Utils.findRequiredView(source, com.inapp.incolor.R.id.remove, "field 'remove'");
    }

    @Override
    public final void unbind() {
        EditTextActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any repeated unbind hit the guard above instead
        // of clearing twice.
        this.target = null;

        target.textView = null;
        target.limitText = null;
        target.remove = null;
    }
}
