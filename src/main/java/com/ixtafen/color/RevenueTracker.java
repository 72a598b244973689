/*
 * Keeps a running total of revenue during a user's first 24 hours and sends an Adjust event for
 * each threshold in revenueTiers the total passes. The total and the highest tier reached are
 * saved to SharedPreferences, so they carry over between launches.
 */
package com.ixtafen.color;

import android.content.SharedPreferences;
import android.util.Pair;
import android.util.SparseArray;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * 收入追踪：按收入阶梯触发 Adjust 事件
 */
public final class RevenueTracker {

    // 首日收入阶梯
    public static final Pair<String, Double>[] revenueTiers = new Pair[]{
            Pair.create("llkslp", 0.01),
            Pair.create("5nr4an", 0.015),
            Pair.create("52su9c", 0.02),
            Pair.create("fqjqvo", 0.1),
            Pair.create("ls57gm", 0.12),
            Pair.create("lfvv1h", 0.14),
            Pair.create("jxv08f", 0.16),
            Pair.create("b0om4m", 0.18),
            Pair.create("3o74d5", 0.2),
    };

    /**
     * Maps integer keys to event token strings. The keys run 1 to 8, then 10, 15 and 20.
     */
    public static final SparseArray<String> tierKeys;
    static {
        tierKeys = new SparseArray<>();
        tierKeys.put(1, "6ev58l");
        tierKeys.put(2, "7fz4lk");
        tierKeys.put(3, "v3lilq");
        tierKeys.put(4, "vbvehv");
        tierKeys.put(5, "m4bi1e");
        tierKeys.put(6, "2o6x1k");
        tierKeys.put(7, "mrslet");
        tierKeys.put(8, "wo8cwg");
        tierKeys.put(10, "bw85nu");
        tierKeys.put(15, "fqcteq");
        tierKeys.put(20, "t4lm97");
    }

    public static final String[] eventTokens = { "tjtfcd", "4tprz2", "t3m60r" };

    public static RevenueTracker instance;

    /**
     * Must be set before trackFirstDayRevenue runs, which uses it without a null check.
     */
    public SharedPreferences prefs;
    public int eventCount;
    /**
     * Start of the 24-hour window. If it is left at 0, the window counts as long over and no
     * revenue is tracked.
     */
    public long firstSeenTime;
    public long lastEventTime;
    public int eventStep;
    public float firstDayRevenue;
    /**
     * Index into revenueTiers. Tracking resumes at the next index, so the tier at this index is
     * never sent again.
     */
    public int revenueProgress; // 当前已完成到第几档

    /**
     * 追踪首日收入：24 小时内的收入按阶梯触发 Adjust 事件
     * 支持多档跳档（一次收入导致多档兑现），跳过的档也补发 Adjust 事件
     * 
     * @param revenue 本次收入
     */
    public void trackFirstDayRevenue(double revenue) {
        // 超过 24 小时不再追踪
        if (System.currentTimeMillis() - firstSeenTime >= 24 * 3600000L) return;
        // Written as a negation so that zero, negative and NaN revenue all return early.
        if (!(revenue > 0)) return;
        // Once the last tier has been reached, nothing more is added or saved.
        if (revenueProgress >= revenueTiers.length - 1) return;

        // The total is a float, so very small amounts can be lost through rounding.
        firstDayRevenue += revenue;

        // 检查是否跨档了
        int highestCompletedTier = -1;
        // Skipped tiers are sent one after another. For example, with progress 2, a total of 0.05
        // and revenue 0.1, the total becomes 0.15. Tiers 3, 4 and 5 (0.1, 0.12 and 0.14) fire, the
        // loop stops at 0.16, and progress becomes 5.
        int i = revenueProgress + 1;
        while (i < revenueTiers.length
                && firstDayRevenue >= revenueTiers[i].second) {
            // 当前要兑现的档位
            Adjust.trackEvent(new AdjustEvent(revenueTiers[i].first));
            highestCompletedTier = i;
            i++;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // The running total is saved even when no tier was crossed. Progress is saved only when it
        // moved.
        editor.putFloat("trackedFirstDayRevenue", firstDayRevenue);
        if (highestCompletedTier >= 0) {
            revenueProgress = highestCompletedTier;
            editor.putInt("trackedFirstDayRevenueProgress", revenueProgress);
        }
        // apply writes in the background, so a process kill right afterwards can lose this update.
        editor.apply();
    }

    /** Play-time milestone event tokens, one per minute step; none are configured here. */
    public static String[] playTimeEvents = new String[0];
    /** Accumulated coloring time and the last milestone sent (EditSession.trackPlayTime). */
    public long trackedTotalPlayTime;
    public int trackedPlayTimeProgress = -1;
}
