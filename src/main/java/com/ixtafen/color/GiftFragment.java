/*
 * Runs ad and reward prompts each time the fragment resumes, driven by shared counters and flags
 * in Consts and by SDKAgent online parameters. For non-subscribers it may show a dialog ad when
 * the list-entry or coloring counter reaches its threshold. When ads are available and enough time
 * has passed, it uses up the gift slot. It then raises the list threshold past the count and shows
 * any pending reward popup with a fixed or randomly drawn ticket count.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.model.DialogAd;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.util.Consts;
import com.ixtafen.color.util.IntentUtils;
import com.ixtafen.color.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.yifants.sdk.SDKAgent;

import java.util.List;

public class GiftFragment extends BaseFragment {
    private UserAgent userAgent;

    /**
     * Reads gift_frequency as seconds, falling back to 60 when it is missing or not numeric. With
     * 90, the gift is allowed once more than 90000 ms of elapsedRealtime have passed since
     * Consts.lastShowGiftTime.
     */
    private boolean acceptFrequency() {
        String value = SDKAgent.getOnlineParam("gift_frequency");
        int interval;
        try {
            interval = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            interval = 30 * 2;
        }
        return SystemClock.elapsedRealtime() - Consts.lastShowGiftTime > interval * 1000;
    }

    private boolean showDialogAd() {
        String value = SDKAgent.getOnlineParam("dialog_ads");
        if (!TextUtils.isEmpty(value)) {
            List<DialogAd> dialogAds = DialogAd.fromJsonArray(value);
            // Only the first parsed entry is shown. Clearing showGift stops onResume from also
            // using the gift slot on the same resume, since the gift check runs after this.
            if (dialogAds.size() > 0) {
                Consts.showGift = false;

                final DialogAd dialogAd = dialogAds.get(0);
                // A one-element array lets the click listeners set a flag that the dismiss
                // listener reads. Dismiss also fires after a positive click, and the flag keeps
                // that case from logging a no.
                final boolean[] clickYes = {false};
                new AlertDialog.Builder(getActivity())
                        .setTitle(dialogAd.title)
                        .setMessage(dialogAd.content)
                        .setNegativeButton(R.string.no_get, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Every exit path stores 0 under the ad's key in the dialogAd
                                // preferences.
                                getActivity().getSharedPreferences("dialogAd", Context.MODE_PRIVATE).edit().putInt(dialogAd.key(), 0).apply();
                            }
                        })
                        .setPositiveButton(R.string.get, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickYes[0] = true;
                                MobclickAgent.onEvent(getActivity(), "click_dialog_ad_yes");
                                getActivity().getSharedPreferences("dialogAd", Context.MODE_PRIVATE).edit().putInt(dialogAd.key(), 0).apply();
                                startActivity(IntentUtils.createToGooglePlayIntent(getActivity(), dialogAd.pkg));
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // getActivity returns null once the fragment is detached, which can happen
                        // before the dialog is dismissed.
                        Context context = getActivity();
                        if(!clickYes[0] && context != null) {
                            context.getSharedPreferences("dialogAd", Context.MODE_PRIVATE).edit().putInt(dialogAd.key(), 0).apply();
                            MobclickAgent.onEvent(context, "click_dialog_ad_no");
                        }
                    }
                }).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAgent = UserAgent.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!userAgent.isSubscriber()) {
            // Because of short-circuiting, showDialogAd runs only when the counter equals its
            // threshold and the switch is on. The threshold doubles only when a dialog was shown,
            // for example from 4 to 8.
            if (Consts.enterListCount == Consts.enterListShowAdCount && Utils.isAdEnable("switch_dialog_ad")
                    && showDialogAd()) {
                Consts.enterListShowAdCount *= 2;
            } else if (Consts.colorCount == Consts.colorShowAdCount && Utils.isAdEnable("switch_dialog_ad")
                    && showDialogAd()) {
                Consts.colorShowAdCount *= 2;
            }

            // Needs the gift flag, the switch, a main video or pause interstitial, and the time
            // gap. It then clears the flag and records the time that acceptFrequency measures
            // from.
            if (Consts.showGift && Utils.isAdEnable("switch_gift_ad")
                    && (SDKAgent.hasVideo("main") || SDKAgent.hasInterstitial("pause")) && acceptFrequency()) {
                Consts.showGift = false;
                Consts.lastShowGiftTime = SystemClock.elapsedRealtime();
            }
        }

        // Runs for subscribers too. It doubles the threshold until it is not below the count, for
        // example threshold 4 and count 9 give 8 then 16, so an exact match can still happen
        // later.
        while (Consts.enterListShowAdCount < Consts.enterListCount) {
            Consts.enterListShowAdCount *= 2;
        }

        if (Consts.showReward) {
            Consts.showReward = false;
            float[] possibilities;
            int reward = Consts.fixReward;
            // A positive fixReward is used as is. Otherwise moreReward chooses which probability
            // table to parse, and a ticket count is drawn from it.
            if (reward <= 0) {
                if (Consts.moreReward) {
                    String table = SDKAgent.getOnlineParam("video_reward_probability");
                    possibilities = Utils.parsePossibility(table);
                } else {
                    String table = SDKAgent.getOnlineParam("general_reward_probability");
                    possibilities = Utils.parsePossibility(table);
                }
                reward = Utils.randomRewardTicket(possibilities);
            }

            PopupFragment.showReward(getFragmentManager(), reward, Consts.hasTitle);
            // Resets the one-shot reward state, so the next reward shows a title and is drawn
            // again unless a caller sets fixReward.
            Consts.hasTitle = true;
            Consts.showReward = false;
            Consts.fixReward = 0;
        }
    }
}
