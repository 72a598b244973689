package com.ixtafen.color.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the quick-select row's fade-out in PixelArtActivity: the faded row is taken out of the layout.
 */
public final class QuickSelectHideListener extends AnimatorListenerAdapter {
    public final PixelArtActivity activity;

    public QuickSelectHideListener(PixelArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.quickSelectContainer.setVisibility(View.GONE);
    }
}
