/*
 * Routes a tap on a pattern tile to MainClickHandler, with the branch chosen by mode. Mode 0
 * serves MainAdapter tiles with a context menu, 1 serves MainAdapter gift tiles, and any other
 * value serves NewPageAdapter tiles. Each branch first decides whether the pattern is locked for
 * this user. Locked taps record an index on the adapter and show a VIP prompt or the unlock
 * dialog; open ones open the pattern or its menu. The adapter and holder are cast according to
 * mode, so they must match it, and the callback must be a MainClickHandler.
 */
package com.ixtafen.color.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ui.MainClickHandler;
import app.main.ui.UnlockDialogRunnable;

import com.applovin.impl.mediation.PatternMenuTask;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

import com.ixtafen.color.widget.ContextMenuManager;

public final class PatternClickListener2 implements View.OnClickListener {
    /**
     * 0, 1 or any other value; selects the branch in onClick.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Pattern pattern;
    public final int position;

    public PatternClickListener2(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Pattern pattern, int i, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.pattern = pattern;
        this.position = i;
    }

    /**
     * Fixes mode to 1, the MainAdapter gift branch.
     */
    public PatternClickListener2(MainAdapter adapter, int i, MainAdapter$ViewHolder holder, Pattern pattern) {
        mode = 1;
        this.adapter = adapter;
        this.position = i;
        this.holder = holder;
        this.pattern = pattern;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainAdapter adapter = (MainAdapter) this.adapter;
                MainAdapter$ViewHolder holder = (MainAdapter$ViewHolder) this.holder;
                int holderPosition = holder.getAdapterPosition();
                app.main.ui.PatternClickListener listener = adapter.callback;
                Pattern pattern = this.pattern;
                // Open when the holder is at position 0, the user is VIP, the access flag is 1 or
                // the pattern is unlocked. Unlike the default branch, a snapshot does not count.
                if (!(holderPosition == 0 || adapter.subscriptionState.isVip() || pattern.getAccessFlag() == 1 || pattern.isUnlock())) {
                    // Records the bound position for the locked tap.
                    adapter.bannerIndex = position;
                    if (pattern.isVipOnly()) {
                        ((MainClickHandler) listener).onVipPatternClick(pattern);
                    } else {
                        // Patterns not marked VIP-only get the unlock dialog, passed through
                        // runIfAllowed like the menu task.
                        MainClickHandler handler = (MainClickHandler) listener;
                        MainClickHandler.runIfAllowed(new UnlockDialogRunnable(handler, pattern, false));
                    }
                } else {
                    // Open patterns show the context menu anchored at the holder's menu view,
                    // using the handler's activity and Realm.
                    View menu = holder.menu;
                    MainClickHandler handler = (MainClickHandler) listener;
                    ContextMenuManager popupHelper = ContextMenuManager.getInstance();
                    Activity activity = handler.activity;
                    Realm realm = handler.realm;
                    MainClickHandler.runIfAllowed(new PatternMenuTask(handler, menu, realm, pattern, popupHelper, activity, 6));
                }
                return;
            }
            case 1: {
                MainAdapter adapter = (MainAdapter) this.adapter;
                int i = position;
                // giftIndex is set on every tap, locked or not, before the lock check.
                adapter.giftIndex = i;
                MainAdapter$ViewHolder holder = ((MainAdapter$ViewHolder) this.holder);

                int holderPosition = holder.getAdapterPosition();
                MainAdapter adapter2 = (MainAdapter) this.adapter;
                app.main.ui.PatternClickListener listener = adapter2.callback;
                Pattern pattern = this.pattern;
                if (!(holderPosition == 0 || adapter2.subscriptionState.isVip() || pattern.getAccessFlag() == 1 || pattern.isUnlock())) {
                    adapter2.bannerIndex = i;
                    if (pattern.isVipOnly()) {
                        ((MainClickHandler)listener).onVipPatternClick(pattern);
                        return;
                    }
                    MainClickHandler handler = (MainClickHandler) listener;
                    MainClickHandler.runIfAllowed(new UnlockDialogRunnable(handler, pattern, false));
                    return;
                }
                ((MainClickHandler) listener).onPageClick(pattern);
                return;
            }
            default: {
                NewPageAdapter adapter6 = (NewPageAdapter) this.adapter;
                boolean headerMode = adapter6.featureEnabled;
                // The free slot is the last item in feature mode and the first otherwise, as in
                // NewPageClickListener.
                int lastHeaderPos = headerMode ? adapter6.getItemCount() - 1 : 0;
                MainAdapter$NewPageAdapter$ViewHolder holder3 = ((MainAdapter$NewPageAdapter$ViewHolder) this.holder);
                int adapterPosition = holder3.getAdapterPosition();
                app.main.ui.PatternClickListener listener2 = adapter6.callback;
                Pattern pattern2 = this.pattern;
                // Locked here also needs an empty snapshot path, so a pattern with a saved
                // snapshot path opens its menu even if it would otherwise be locked.
                if (!(adapterPosition == lastHeaderPos
                        || adapter6.subscriptionState.isVip()
                        || pattern2.getAccessFlag() == 1)
                        && !pattern2.isUnlock()
                        && TextUtils.isEmpty(pattern2.getSnapshotPath())
                ) {
                    // Locked taps in this branch always show the VIP prompt and never the unlock
                    // dialog.
                    adapter6.currentIndex = position;
                    ((MainClickHandler) listener2).onVipPatternClick(pattern2);
                    return;
                }
                View menu = holder3.menu;
                MainClickHandler handler = (MainClickHandler) listener2;
                ContextMenuManager popupHelper = ContextMenuManager.getInstance();
                Activity activity = handler.activity;
                Realm realm = handler.realm;
                MainClickHandler.runIfAllowed(new PatternMenuTask(handler, menu, realm, pattern2, popupHelper, activity, 6));
                return;
            }
        }
    }
}
