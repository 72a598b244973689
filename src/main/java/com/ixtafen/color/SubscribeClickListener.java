package com.ixtafen.color;

import android.view.View;

/**
 * The AI page's action button for users without the AI subscription: opens the premium screen
 * (subscribers who are not VIP get the upgrade offer there).
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final CreationPagerAdapter adapter;
    public final boolean subscribed;

    public SubscribeClickListener(CreationPagerAdapter adapter, boolean subscribed) {
        this.adapter = adapter;
        this.subscribed = subscribed;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.premiumPending = true;
        Premium2Activity.start(view.getContext());
    }
}
