/*
 * Animator listener run when the mini workbench's hide animation ends: it clears the listener from
 * that view's animator so later animations on the view do not call it, then sets the view to GONE.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class MiniWorkbenchHideListener extends AnimatorListenerAdapter {
    public final Color2Fragment fragment;

    public MiniWorkbenchHideListener(Color2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        final Color2Fragment f = fragment;
        f.miniWorkbench.animate().setListener(null);
        f.miniWorkbench.setVisibility(View.GONE);
    }
}
