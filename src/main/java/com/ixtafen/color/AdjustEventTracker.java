/*
 * Sends Adjust events when milestones are reached: selected interstitial show counts, whole
 * minutes of play time on the first day, and first-day revenue thresholds. Progress is saved to
 * default SharedPreferences, so each milestone fires once even across restarts. The constructor
 * loads that state and registers itself as the static instance; getInstance() returns null until
 * one has been constructed.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.util.SparseArray;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AdjustEventTracker {

    /**
     * Keys are show counts 1 to 8, 10, 15 and 20, filled in by the static block.
     */
    private static final SparseArray<String> interstitialEvents = new SparseArray<>();
    /**
     * Thresholds must stay in ascending order, because the loop in trackRevenueEvent stops at the
     * first one that has not been reached.
     */
    private static final Pair<String, Double>[] REVENUE_EVENTS = new Pair[] {
            Pair.create("llkslp", 0.01),
            Pair.create("5nr4an", 0.015),
            Pair.create("52su9c", 0.02),
            Pair.create("fqjqvo", 0.1),
            Pair.create("ls57gm", 0.12d),
            Pair.create("lfvv1h", 0.14d),
            Pair.create("jxv08f", 0.16d),
            Pair.create("b0om4m", 0.18d),
            Pair.create("3o74d5", 0.2d),
    };
    /**
     * Entry i fires once total play time reaches i+1 whole minutes.
     */
    private static final String[] PLAY_MUNITE_EVENTS = new String[] {
            "tjtfcd",
            "4tprz2",
            "t3m60r"
    };

    private static AdjustEventTracker instance;

    private SharedPreferences prefs;

    private int count;

    private int trackedPlayTimeProgress;
    private long trackedTotalPlayTime;
    private float trackedFirstDayRevenue;
    private int trackedFirstDayRevenueProgress;
    private long installTime;

    public AdjustEventTracker(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        count = prefs.getInt("intertialShowCount", 0);
        // -1 means no play-time event has fired yet; the revenue progress below uses the same
        // convention.
        trackedPlayTimeProgress = prefs.getInt("trackedPlayTimeProgress", -1);
        trackedTotalPlayTime = prefs.getLong("trackedTotalPlayTime", 0);
        trackedFirstDayRevenue = prefs.getFloat("trackedFirstDayRevenue", 0f);
        trackedFirstDayRevenueProgress = prefs.getInt("trackedFirstDayRevenueProgress", -1);
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Without install info, the first-day window starts at construction time.
            installTime = System.currentTimeMillis();
        }

        instance = this;
    }

    public static AdjustEventTracker getInstance() {
        return instance;
    }

    private boolean isFirstDay() {
        // 86400000 ms is 24 hours.
        return System.currentTimeMillis() - installTime < 86400000;
    }

    public void trackIntertialShow() {
        count++;
        // The counter rises on every call, but it is saved only when a mapped count fires. After a
        // restart, unmapped counts such as 9 fall back to the last saved milestone.
        if(count <= 20 && interstitialEvents.indexOfKey(count) >= 0) {
            Adjust.trackEvent(new AdjustEvent(interstitialEvents.get(count)));
            prefs.edit().putInt("intertialShowCount", count).apply();
        }
    }

    public void trackPlayTime(long time) {
        // Nothing more is tracked once the last event has fired or after the first day.
        if(!isFirstDay() || time <= 0 ||
                trackedPlayTimeProgress >= PLAY_MUNITE_EVENTS.length - 1) return;
        trackedTotalPlayTime += time;
        long minute = trackedTotalPlayTime / 60000;
        int last = -1;
        // Example: progress -1 and a total of 150000 ms gives minute 2, so entries 0 and 1 fire
        // and progress becomes 1.
        for(int i = trackedPlayTimeProgress + 1; i < PLAY_MUNITE_EVENTS.length && i < minute; i++) {
            Adjust.trackEvent(new AdjustEvent(PLAY_MUNITE_EVENTS[i]));
            last = i;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The running total is saved even when no event fires, so partial minutes carry over.
        editor.putLong("trackedTotalPlayTime", trackedTotalPlayTime);
        if(last >= 0) {
            trackedPlayTimeProgress = last;
            editor.putInt("trackedPlayTimeProgress", last);
        }
        editor.apply();
    }

    public void trackRevenueEvent(double revenue) {
        if(!isFirstDay() || revenue <= 0 ||
                trackedFirstDayRevenueProgress >= REVENUE_EVENTS.length - 1) return;
        trackedFirstDayRevenue += revenue;
        int last = -1;
        // Example: progress -1 and an accumulated 0.018 fires entries 0 (0.01) and 1 (0.015), then
        // stops at 0.02, leaving progress at 1.
        for(int i = trackedFirstDayRevenueProgress + 1;
            i < REVENUE_EVENTS.length && trackedFirstDayRevenue >= REVENUE_EVENTS[i].second;
            i++) {
            Adjust.trackEvent(new AdjustEvent(REVENUE_EVENTS[i].first));
            last = i;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("trackedFirstDayRevenue", trackedFirstDayRevenue);
        if(last >= 0) {
            trackedFirstDayRevenueProgress = last;
            editor.putInt("trackedFirstDayRevenueProgress", last);
        }
        editor.apply();
    }

    static {
        interstitialEvents.put(1, "6ev58l");
        interstitialEvents.put(2, "7fz4lk");
        interstitialEvents.put(3, "v3lilq");
        interstitialEvents.put(4, "vbvehv");
        interstitialEvents.put(5, "m4bi1e");
        interstitialEvents.put(6, "2o6x1k");
        interstitialEvents.put(7, "mrslet");
        interstitialEvents.put(8, "wo8cwg");
        interstitialEvents.put(10, "bw85nu");
        interstitialEvents.put(15, "fqcteq");
        interstitialEvents.put(20, "t4lm97");
    }
}
