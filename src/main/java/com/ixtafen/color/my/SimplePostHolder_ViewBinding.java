/*
 * Binds the views of a SimplePostHolder by id and releases them again. The constructor fills the
 * constraint layout as optional, the image as required, and the type icon. unbind nulls those
 * fields and may run only once.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.inapp.incolor.R;

public class SimplePostHolder_ViewBinding implements Unbinder {
    public SimplePostHolder target;

    @UiThread
    public SimplePostHolder_ViewBinding(SimplePostHolder simplePostHolder, View view) {
        target = simplePostHolder;
        // findOptionalViewAsType leaves the field null when the layout has no such view, which is
        // why the holder checks it before use.
        simplePostHolder.constraintLayout = butterknife.internal.Utils.findOptionalViewAsType(view, R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
        // findRequiredView throws when no view with R.id.im exists, so every layout used with this
        // holder needs one.
        simplePostHolder.imageView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.im, "field 'imageView'"), R.id.im, "field 'imageView'", ImageView.class);
        // Looked up with findViewById, so a layout without this id leaves type null, and bind
        // skips the icon.
        simplePostHolder.type = butterknife.internal.Utils.castView(view.findViewById(R.id.type), R.id.type, "field 'type'", ImageView.class);
    }

    @Override
    public final void unbind() {
        final SimplePostHolder holder = target;
        // target is nulled on the first unbind, so a second call throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            holder.constraintLayout = null;
            holder.imageView = null;
            holder.type = null;
        }
    }
}
