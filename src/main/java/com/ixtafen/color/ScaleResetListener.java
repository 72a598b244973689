/*
 * Returns a subscription-reason row to its normal size after a scale animation.
 */
package com.ixtafen.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ScaleResetListener extends AnimatorListenerAdapter {
    public final SubRetrieveActivity$Adapter$ViewHolder holder;

    public ScaleResetListener(SubRetrieveActivity$Adapter$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view's animator keeps its listener between animations, so it is cleared first.
        // Otherwise the end of the scale-back would call this method again and restart it each
        // time.
        holder.itemView.animate().setListener(null);
        holder.itemView.animate().scaleX(1).scaleY(1).setDuration(100).start();
    }
}
