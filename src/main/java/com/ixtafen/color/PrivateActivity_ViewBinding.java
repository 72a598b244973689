/*
 * Butter Knife binding for PrivateActivity: the constructors find the toolbar in the activity's
 * view tree and store it in the activity's field, and unbind clears both that field and the
 * target.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inapp.incolor.R;

/** Binds the toolbar of PrivateActivity's layout. */
public class PrivateActivity_ViewBinding implements Unbinder {
    public PrivateActivity target;

    @UiThread
    public PrivateActivity_ViewBinding(PrivateActivity target) {
        // The decor view is used as the root, so the search covers the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateActivity_ViewBinding(PrivateActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the layout has no view with this id, and its message
        // names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PrivateActivity target = this.target;
        // Once target has been set to null, a second unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
    }
}
