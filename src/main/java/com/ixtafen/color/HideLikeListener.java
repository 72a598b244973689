/*
 * Hides the large like view of a comment holder once its animation ends.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.animation.Animation;

public final class HideLikeListener implements Animation.AnimationListener {
    public final CommentActivity.Adapter.ViewHolder holder;

    public HideLikeListener(CommentActivity.Adapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden view no longer takes layout space.
        holder.bigLike.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
