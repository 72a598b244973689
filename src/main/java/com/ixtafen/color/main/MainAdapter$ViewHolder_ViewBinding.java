/*
 * Fills the view fields of a MainAdapter$ViewHolder from one item view when constructed, and
 * clears them in unbind, which may run only once per binding. Every lookup here is optional, so a
 * field is null whenever its id is absent from the layout, and code using the holder must
 * null-check each one. The same holder therefore serves layouts that carry different subsets of
 * these views.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ixtafen.color.R;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.Utils;

/**
 * Binds the view fields of MainAdapter$ViewHolder, which is built for every row type of
 * MainAdapter, so any field may be absent.
 */
public class MainAdapter$ViewHolder_ViewBinding implements Unbinder {

    private MainAdapter$ViewHolder target;

    @UiThread
    public MainAdapter$ViewHolder_ViewBinding(MainAdapter$ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // An absent id yields null, but a view of the wrong class under a present id still makes
        // the optional lookup throw.
        viewHolder.cover = Utils.findOptionalViewAsType(view, R.id.cover, "field 'cover'", SimpleDraweeView.class);
        viewHolder.name = Utils.findOptionalViewAsType(view, R.id.name, "field 'name'", TextView.class);
        viewHolder.subscribeContainer = (ViewGroup) Utils.findOptionalViewAsType(view, R.id.subscribe_container, "field 'subscribeContainer'", ViewGroup.class);
        // adBadge and menu come straight from findViewById, which gives null when missing and
        // skips the named type check used by the other fields.
        viewHolder.adBadge = view.findViewById(R.id.badge_ad);
        viewHolder.im = Utils.findOptionalViewAsType(view, R.id.thumb, "field 'im'", ImageView.class);
        viewHolder.menu = view.findViewById(R.id.menu);
        viewHolder.vip = (ImageView) Utils.findOptionalViewAsType(view, R.id.vip, "field 'vip'", ImageView.class);
        viewHolder.type = Utils.findOptionalViewAsType(view, R.id.type, "field 'type'", ImageView.class);
        viewHolder.constraintLayout = Utils.findOptionalViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MainAdapter$ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw. Clearing every field set in the
        // constructor then leaves the holder with no view references.
        this.target = null;
        viewHolder.cover = null;
        viewHolder.name = null;
        viewHolder.subscribeContainer = null;
        viewHolder.adBadge = null;
        viewHolder.im = null;
        viewHolder.menu = null;
        viewHolder.vip = null;
        viewHolder.type = null;
        viewHolder.constraintLayout = null;
    }
}
