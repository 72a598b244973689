/*
 * Handles a day cell in DailyMonthAdapter, choosing one of three paths from flags computed at bind
 * time. Video-unlockable patterns open an unlock dialog with cancel, watch-ad and subscribe
 * buttons. Premium-only patterns open the premium screen. Any other pattern records its position
 * as the adapter's selection and opens the coloring screen. The adapter never sets both flags, and
 * unlockable is checked first.
 */
package com.ixtafen.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import config.RemoteConfig;

public final class PatternClickListener implements View.OnClickListener {
    public final boolean unlockable;
    public final DailyMonthAdapter adapter;
    public final int position;
    public final Pattern pattern;
    public final boolean premium;

    public PatternClickListener(DailyMonthAdapter adapter, boolean unlockable, boolean premium, int position, Pattern pattern) {
        this.adapter = adapter;
        this.unlockable = unlockable;
        this.premium = premium;
        this.position = position;
        this.pattern = pattern;
    }

    @Override
    public void onClick(View v) {
        if (unlockable) {
            // video unlock dialog
            View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_unlock, null);
            AlertDialog dialog = new AlertDialog.Builder(v.getContext())
                    .setView(contentView)
                    .create();
            AnalyticsTracker.getInstance().trackVideoButtonShown();
            contentView.findViewById(R.id.cancel)
                    .setOnClickListener(new DismissClickListener2(dialog, 4));

            View watchAd = contentView.findViewById(R.id.watch_ad);
            // The button stays visible but is disabled when no video ad is available for the pause
            // placement.
            watchAd.setEnabled(RemoteConfig.hasVideoAd("pause"));
            // ActionClickListener kind 10 gets this listener and the dialog, so it can reach the
            // pattern and close the dialog.
            watchAd.setOnClickListener(new ActionClickListener(10, this, dialog));

            contentView.findViewById(R.id.subscribe)
                    .setOnClickListener(new DismissClickListener2(dialog, 5));

            dialog.show();
            // Exposure is logged after show(), so only displayed dialogs are counted.
            AnalyticsTracker.getInstance().recordSubscriptionExposure("video_picture_unlock_pop_entrance");
        } else if (premium) {
            // show premium activity
            Context context = v.getContext();
            Premium2Activity.start(context);
        } else {
            // start coloring
            adapter.selectedIndex = position;
            // selectedIndex is set just before this launch, so the adapter records which cell was
            // opened.
            ColorActivity.show(v.getContext(), pattern);
        }
    }
}
