/*
 * Hides the holder's big like view when an animation ends; start and repeat events do nothing.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.view.animation.Animation;

public final class BigLikeHideListener implements Animation.AnimationListener {

    public final PostHolder holder;

    public BigLikeHideListener(PostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden view also stops taking layout space.
        this.holder.bigLike.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
