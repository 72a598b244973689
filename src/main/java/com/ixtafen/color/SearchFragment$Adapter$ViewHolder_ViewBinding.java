/*
 * Fills a row holder's view fields from its root view and clears them again on unbind. The
 * constructor does all lookups at once on the UI thread. Each lookup is optional rather than
 * required, so an id missing from the row leaves its field null instead of failing. A view whose
 * class does not match the field makes the binding throw.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SearchFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
    public SearchFragment$Adapter$ViewHolder target;

    @UiThread
    public SearchFragment$Adapter$ViewHolder_ViewBinding(SearchFragment$Adapter$ViewHolder target, View source) {
        this.target = target;

        target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", TextView.class);
        // castView casts whatever findViewById returned and names the field in its error if the
        // class does not match; a null lookup passes through as null.
        target.text2 = Utils.castView(source.findViewById(R.id.text2), R.id.text2, "field 'text2'", TextView.class);
        // delete, container and more are plain View fields, so they need no cast.
        target.delete = source.findViewById(com.inapp.incolor.R.id.delete);
        target.container = source.findViewById(com.inapp.incolor.R.id.container);
        target.im = Utils.castView(source.findViewById(com.inapp.incolor.R.id.im), com.inapp.incolor.R.id.im, "field 'im'", ImageView.class);
        target.vip = Utils.castView(source.findViewById(com.inapp.incolor.R.id.vip), com.inapp.incolor.R.id.vip, "field 'vip'", ImageView.class);
        target.type = Utils.castView(source.findViewById(com.inapp.incolor.R.id.type), com.inapp.incolor.R.id.type, "field 'type'", ImageView.class);
        target.constraintLayout = Utils.castView(source.findViewById(com.inapp.incolor.R.id.constraint), com.inapp.incolor.R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
        target.more = source.findViewById(com.inapp.incolor.R.id.more);
        target.follow = Utils.castView(source.findViewById(com.inapp.incolor.R.id.follow), com.inapp.incolor.R.id.follow, "field 'follow'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchFragment$Adapter$ViewHolder target = this.target;
        // The first unbind sets target to null, so a second call on the same binding lands here
        // and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing marks this binding as used, and the holder no
        // longer keeps its views after unbind.
        this.target = null;

        target.text = null;
        target.text2 = null;
        target.delete = null;
        target.container = null;
        target.im = null;
        target.vip = null;
        target.type = null;
        target.constraintLayout = null;
        target.more = null;
        target.follow = null;
    }
}
