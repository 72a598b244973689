/*
 * Fills the view fields of a MainAdapter$NewPageAdapter$ViewHolder from one item view when
 * constructed, and clears them in unbind, which may run only once per binding. im, menu and vip
 * must exist in the layout, while the other fields stay null when their ids are absent, so code
 * using the holder must null-check them.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ixtafen.color.R;

import butterknife.internal.Utils;

/**
 * Binds the view fields of MainAdapter$NewPageAdapter$ViewHolder by view id, and unbind clears
 * them again.
 */
public class MainAdapter$NewPageAdapter$ViewHolder_ViewBinding implements Unbinder {

    private MainAdapter$NewPageAdapter$ViewHolder target;

    @UiThread
    public MainAdapter$NewPageAdapter$ViewHolder_ViewBinding(MainAdapter$NewPageAdapter$ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Required lookups throw if the id is missing (and, for im, if the view is not an
        // ImageView), so a layout lacking thumb, menu or vip fails here.
        viewHolder.im = Utils.findRequiredViewAsType(view, R.id.thumb, "field 'im'", ImageView.class);
        viewHolder.menu = Utils.findRequiredView(view, R.id.menu, "field 'menu'");
        viewHolder.vip = Utils.findRequiredView(view, R.id.vip, "field 'vip'");
        viewHolder.constraintLayout = Utils.findOptionalViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        // Direct findViewById lookups also give null for missing ids, but without Butterknife's
        // named type check.
        viewHolder.giftCover = view.findViewById(R.id.gift_cover);
        viewHolder.countdownContainer = view.findViewById(R.id.countdown_container);
        viewHolder.countdown = Utils.findOptionalViewAsType(view, R.id.countdown, "field 'countdown'", TextView.class);
        viewHolder.newBadge = view.findViewById(R.id.new_badge);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MainAdapter$NewPageAdapter$ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind hit the exception above.
        this.target = null;
        viewHolder.im = null;
        viewHolder.menu = null;
        viewHolder.vip = null;
        viewHolder.constraintLayout = null;
        viewHolder.giftCover = null;
        viewHolder.countdownContainer = null;
        viewHolder.countdown = null;
        viewHolder.newBadge = null;
    }
}
