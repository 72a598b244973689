/*
 * Handles a tap on a NewPageAdapter item. It decides whether the pattern is open to this user,
 * then opens it, shows the VIP prompt, or runs the unlock dialog through MainClickHandler. Every
 * branch casts the adapter's callback, so it must be a MainClickHandler.
 */
package com.ixtafen.color.main;

import android.view.View;

import app.main.ui.MainClickHandler;
import app.main.ui.UnlockDialogRunnable;

import com.ixtafen.color.data.Pattern;

public final class NewPageClickListener implements View.OnClickListener {
    public final boolean isVipItem;
    public final boolean isCreatable;
    /**
     * The position captured at bind time, stored as currentIndex. The pattern itself is looked up
     * by the holder's live position.
     */
    public final int position;
    public final NewPageAdapter adapter;
    public final MainAdapter$NewPageAdapter$ViewHolder holder;

    public NewPageClickListener(NewPageAdapter adapter, MainAdapter$NewPageAdapter$ViewHolder holder, int position, boolean vipItem, boolean creatable) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        isVipItem = vipItem;
        isCreatable = creatable;
    }

    @Override
    public final void onClick(View v) {
        // The free slot is the last item when featureEnabled is set, otherwise the first.
        int headerPosition = adapter.featureEnabled ? adapter.getItemCount() - 1 : 0;
        Pattern pattern = adapter.getPattern(holder.getAdapterPosition());
        int adapterPosition = holder.getAdapterPosition();
        app.main.ui.PatternClickListener listener = adapter.callback;

        // Locked means the slot is not the free one, the user is not VIP, the access flag is not 1
        // and the pattern is not unlocked.
        if (!(adapterPosition == headerPosition
                || adapter.subscriptionState.isVip()
                || pattern.getAccessFlag() == 1)
                && !pattern.isUnlock()
        ) {
            adapter.currentIndex = position;
            if (adapter.giftMode) {
                if (isVipItem) {
                    ((MainClickHandler)listener).onVipPatternClick(pattern);
                } else if (isCreatable) {
                    // While a countdown is visible, a tap neither starts the unlock dialog nor, in
                    // the open branch below, opens the pattern.
                    if (holder.countdownContainer == null || holder.countdownContainer.getVisibility() != View.VISIBLE) {
                        MainClickHandler handler = (MainClickHandler) listener;
                        MainClickHandler.runIfAllowed(new UnlockDialogRunnable(handler, pattern, true));
                    }
                } else {
                    ((MainClickHandler)listener).onPageClick(pattern);
                }
            } else {
                ((MainClickHandler)listener).onVipPatternClick(pattern);
            }
        } else {
            if (holder.countdownContainer == null || holder.countdownContainer.getVisibility() != View.VISIBLE) {
                ((MainClickHandler)listener).onPageClick(pattern);
            }
        }
    }
}
