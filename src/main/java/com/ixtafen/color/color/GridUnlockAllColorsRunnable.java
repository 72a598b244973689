/*
 * Runs on the UI thread after a reward. It unlocks every colour in the fragment, then turns
 * vipLimit off on the list adapter so all rows rebind without overlays.
 */
package com.ixtafen.color.color;

public class GridUnlockAllColorsRunnable implements Runnable {
    public final GridAdRewardListener adRewardListener;

    public GridUnlockAllColorsRunnable(GridAdRewardListener adRewardListener) {
        this.adRewardListener = adRewardListener;
    }

    @Override
    public void run() {
        this.adRewardListener.watchAdListener.unlockListener.adapter.color2Fragment.unlockAllColors();
        this.adRewardListener.watchAdListener.unlockListener.adapter.setVipLimit(false);
    }
}
