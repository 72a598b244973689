package com.ixtafen.color.series;

import android.view.ViewTreeObserver;

/**
 * Once the first locked badge of the list is laid out, pulses it once so the user notices what a
 * locked page looks like.
 */
final class VipBadgePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SeriesAdapter$ViewHolder holder;

    VipBadgePreDrawListener(SeriesAdapter$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        holder.vipBadge.getViewTreeObserver().removeOnPreDrawListener(this);
        holder.vipBadge.animate().scaleX(1.3f).scaleY(1.3f).setDuration(200L)
                .withEndAction(() -> holder.vipBadge.animate().scaleX(1f).scaleY(1f).setDuration(200L).start())
                .start();
        return true;
    }
}
