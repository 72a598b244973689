/*
 * Ends the short pop effect on a survey row: when the scale-up finishes, it detaches itself and
 * animates the row back to normal size over 100 ms.
 */
package com.ixtafen.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ScaleUpEndListener extends AnimatorListenerAdapter {
    public final StylePreferActivity$QueAdapter$ViewHolder holder;

    public ScaleUpEndListener(StylePreferActivity$QueAdapter$ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        // The row's animator keeps its listener, so clearing it first stops the shrink animation
        // from calling this method again when it ends.
        viewHolder.itemView.animate().setListener(null);
        viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
    }
}
