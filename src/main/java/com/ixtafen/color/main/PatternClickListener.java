/*
 * Handles a tap on a daily pattern. When checkAccess is set, it first decides whether the user may
 * open the pattern; a blocked user is sent to the premium screen. Otherwise it saves the tapped
 * row's position on the adapter and opens the coloring screen for the pattern.
 */
package com.ixtafen.color.main;

import android.view.View;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;

public final class PatternClickListener implements View.OnClickListener {
    public final DailyAdapter dailyAdapter;
    public final boolean checkAccess;
    public final Pattern pattern;
    public final DailyFragment$Adapter$ViewHolder viewHolder;

    public PatternClickListener(DailyAdapter dailyAdapter, boolean checkAccess, Pattern pattern,
            DailyFragment$Adapter$ViewHolder viewHolder) {
        this.dailyAdapter = dailyAdapter;
        this.checkAccess = checkAccess;
        this.pattern = pattern;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        DailyAdapter dailyAdapter = this.dailyAdapter;
        Pattern pattern = this.pattern;
        if (checkAccess) {
            // Access is blocked only if all three hold: no subscription, the pattern is not
            // unlocked, and its access flag is not 1. Any one of them lets the tap through.
            if (!dailyAdapter.fragment.vipManager.isSubscribed() && !pattern.isUnlock() && pattern.getAccessFlag() != 1) {
                Premium2Activity.start(view.getContext());
                return;
            }
        }
        // The position is saved before the coloring screen opens, so the adapter knows which row
        // was chosen.
        dailyAdapter.selectedPosition = viewHolder.getAdapterPosition();
        ColorActivity.show(view.getContext(), pattern);
    }
}
