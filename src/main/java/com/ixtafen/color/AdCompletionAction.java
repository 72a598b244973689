package com.ixtafen.color;

import android.view.View;

import app.util.AppHelper;

/**
 * Reward-ad close handler of a search result that opens after a "pause" video: once the ad was
 * watched to its reward, the slot is cleared and the result opens.
 */
public final class AdCompletionAction extends RewardAdListener {

    public final SearchResultsAdapter adapter;
    public final ItemInfo item;
    public final SearchFragment$Adapter$ViewHolder holder;
    public final View view;
    public final Runnable open;

    public AdCompletionAction(SearchResultsAdapter adapter, ItemInfo item, SearchFragment$Adapter$ViewHolder holder, View view, Runnable open) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.view = view;
        this.open = open;
    }

    @Override
    public final void onRewardClosed() {
        AppHelper.prefsHolder = null;
        open.run();
    }
}
