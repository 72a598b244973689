/*
 * Handles the full-screen events of the app open ad for AppOpenAdManager. It clears the ad after
 * it closes or fails to show, starts the next load and reports each event to the manager's
 * listener.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(private val manager: AppOpenAdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // The ad must be cleared before loadAd, because loadAd returns early while a valid ad is
        // still held.
        manager.ad = null
        manager.isShowing = false
        manager.loadAd()
        manager.adListener.onAdClosed(manager.adInfo)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.ad = null
        manager.isShowing = false
        manager.loadAd()
        val err = "errCode:" + adError.code + " msg:" + adError.message
        manager.adListener.onAdFailedToShow(manager.adInfo, Exception(err))
    }

    /** Called when an ad has presented full screen content. */
    override fun onAdShowedFullScreenContent() {
        manager.adListener.onAdShown(manager.adInfo)
    }

}
