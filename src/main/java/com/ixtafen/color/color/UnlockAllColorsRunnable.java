/*
 * Runs on the UI thread after a reward. It unlocks every colour in the fragment, then turns
 * vipLimit off on the pager adapter so all pages rebuild unlocked.
 */
package com.ixtafen.color.color;

public class UnlockAllColorsRunnable implements Runnable {
    public final AdRewardListener adRewardListener;

    public UnlockAllColorsRunnable(AdRewardListener adRewardListener) {
        this.adRewardListener = adRewardListener;
    }

    @Override
    public void run() {
        this.adRewardListener.watchAdListener.unlockListener.adapter.color2Fragment.unlockAllColors();
        this.adRewardListener.watchAdListener.unlockListener.adapter.setVipLimit(false);
    }
}
