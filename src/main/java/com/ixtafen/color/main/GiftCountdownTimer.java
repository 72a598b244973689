/*
 * Runs a countdown that ticks once per second, writes the time left as HH:MM:SS into a list row's
 * countdown text, and moves the stored gift day counter forward when it ends. The type field picks
 * the target: 0 for the daily list (DailyAdapter and its row holder), anything else for the
 * new-page list (NewPageAdapter and its holder). The adapter and holder must match the type, or
 * the casts in onTick and onFinish throw ClassCastException.
 */
package com.ixtafen.color.main;

import android.os.CountDownTimer;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import prefs.PrefsUtil;

public final class GiftCountdownTimer extends CountDownTimer {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public GiftCountdownTimer(RecyclerView.Adapter adapter, long millisInFuture, RecyclerView.ViewHolder holder, int type) {
        super(millisInFuture, 1000L);
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                DailyAdapter dailyAdapter = (DailyAdapter) adapter;
                dailyAdapter.countdownEnabled = false;
                DailyFragment fragment = dailyAdapter.fragment;
                fragment.helper = null;
                // Saves the fragment's minElapsedDays plus one under GIFT_MIN_ELAPSED_DAYS, so the
                // next gift needs one more elapsed day. This branch does not refresh the list.
                PrefsUtil.putInt(((DailyFragment$Adapter$ViewHolder) holder).itemView.getContext(), fragment.minElapsedDays + 1, "GIFT_MIN_ELAPSED_DAYS");
                return;
            default:
                NewPageAdapter newPageAdapter = (NewPageAdapter) adapter;
                newPageAdapter.countdownEnabled = false;
                newPageAdapter.countdownTimer = null;
                // Unlike the daily branch, this one also calls notifyDataSetChanged, so the rows
                // rebind with countdownEnabled now false.
                PrefsUtil.putInt(((MainAdapter$NewPageAdapter$ViewHolder) holder).itemView.getContext(), newPageAdapter.minElapsedDays + 1, "GIFT_MIN_ELAPSED_DAYS");
                newPageAdapter.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.type) {
            case 0:
                // Splits the remaining milliseconds into hours, minutes and seconds. For example,
                // 3,723,000 ms gives 1 hour with 123,000 left, then 2 minutes and 3 seconds, shown
                // as "01:02:03". %02d only sets a minimum width, so 100 hours or more shows three
                // digits.
                int i = (int) (j / 3600000L);
                long j2 = j - i * 3600000L;
                int i2 = (int) (j2 / 60000L);
                ((DailyFragment$Adapter$ViewHolder) holder).countdown.setText(String.format(Locale.US, "%02d:%02d:%02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf((int) ((j2 - i2 * 60000L) / 1000L))}));
                return;
            default:
                int i3 = (int) (j / 3600000L);
                long j3 = j - i3 * 3600000L;
                int i4 = (int) (j3 / 60000L);
                ((MainAdapter$NewPageAdapter$ViewHolder) holder).countdown.setText(String.format(Locale.US, "%02d:%02d:%02d", new Object[]{Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf((int) ((j3 - i4 * 60000L) / 1000L))}));
                return;
        }
    }
}
