/*
 * One-shot tab listener that offers a subscription dialog the first time the user switches tabs on
 * the main screen. It unregisters itself on the first selection and marks the start dialog as
 * shown in preferences. For non-VIP users it then inflates a dialog whose wording depends on
 * whether the weekly SKU offers a free trial.
 */
package com.ixtafen.color.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import app.coloring.ui.DialogDismissListener;
import app.util.AppHelper;
import app.util.PremiumDialogClickListener;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.SubscribeActivity;
import com.inapp.incolor.R;

import prefs.PrefsUtil;

public final class StartSubscribeTabListener implements TabLayout.OnTabSelectedListener {
    public final MainFragment fragment;

    public StartSubscribeTabListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only react to the first tab switch
        fragment.tabLayout.removeOnTabSelectedListener(this);

        // The fragment must be hosted by SubscribeActivity, or this cast throws.
        SubscribeActivity activity = (SubscribeActivity) fragment.getActivity();

        // Stored before the VIP check, so VIP users are also marked as having seen the dialog.
        PrefsUtil.putBoolean(activity, "hasShowStartSubscriptionDialog", true);

        // Free-trial wording is used only when the billing controller lists weekly_vip_new among
        // its free-trial SKUs.
        boolean isWeeklySubscribe = SubscribeActivity.billingController.freeTrialSkus.contains("weekly_vip_new");

        if (!fragment.subscriptionManager.isVip()) {
            AnalyticsTracker.getInstance().recordSubscriptionExposure("home_page_switch_pop");
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_start_subscribe, null);
            final TextView text = (TextView) contentView.findViewById(butterknife.R.id.text);
            text.setText(isWeeklySubscribe ? R.string.free_trial2 : R.string.upgrade_subscription);
            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog)
                    .setView(contentView)
                    .create();
            // The cancel button dismisses the dialog; the action button goes through
            // PremiumDialogClickListener together with the activity.
            contentView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 5));
            contentView.findViewById(R.id.action).setOnClickListener(new PremiumDialogClickListener(dialog, activity, 2));
            dialog.show();
            AppHelper.showDialogSafely(dialog, false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

}
