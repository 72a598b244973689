/*
 * Receives AdMob load results for AppOpenAdManager. It stores the loaded ad with its load time,
 * clears isLoading and reports the result, then shows the ad if a show is still pending.
 */
package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadListener(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clearing isLoading lets the next loadAd call start a new request.
        manager.isLoading = false
        val err = "code:" + loadAdError.code + " msg:" + loadAdError.message
        manager.adListener.onAdFailedToLoad(manager.adInfo, Exception(err))
    }

    override fun onAdLoaded(openAd: AppOpenAd) {
        manager.ad = openAd
        manager.isLoading = false
        manager.loadTimeMillis = System.currentTimeMillis()
        manager.adListener.onAdLoaded(manager.adInfo)
        // The pending deadline is cleared before show so that it fires only once; show gets no
        // callback, so no result is reported from here.
        if (System.currentTimeMillis() < manager.pendingShowTimeMillis) {
            manager.pendingShowTimeMillis = 0
            manager.show(null)
        }
    }
}
