/*
 * On click, removes the view that directly contains the owner's overlayView from that view's own
 * parent, then calls startGenerating(true) on the owner's starter.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewGroup;

public final class DismissViewListener implements View.OnClickListener {
    public final OverlayHost owner;

    public DismissViewListener(OverlayHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        OverlayHost owner = this.owner;
        // The overlay's parent and grandparent must both be present, and the grandparent must be a
        // ViewGroup, or the cast or call fails.
        View contentView = (View) owner.overlayView.getParent();
        View parentView = (View) contentView.getParent();
        ((ViewGroup) parentView).removeView(contentView);
        owner.starter.startGenerating(true);
	}
}
