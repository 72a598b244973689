/*
 * Loads and shows one AdMob app open ad at a time, reporting events through the given listener.
 * State is shared with AppOpenLoadListener, which stores the loaded ad and clears isLoading, and
 * with AppOpenFullScreenCallback, which clears the ad after it is dismissed and starts the next
 * load.
 */
package app.ads2

import android.app.Activity

import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager(activity: Activity, adUnitId: String, listener: AdSurgeReportListener) : BaseAd(activity, adUnitId, listener, null) {

    val hostActivity = activity
    val adListener: AdListener = listener
    val adInfo = Ad(AdType.SPLASH, "admob", adUnitId)
    var ad: AppOpenAd? = null
    var isLoading = false
    var isShowing = false
    var loadTimeMillis = 0L
    /**
     * A deadline in milliseconds: if a load finishes before this time, AppOpenLoadListener shows
     * the ad at once. The value 0 never triggers a show.
     */
    var pendingShowTimeMillis = 0L

    override fun isReady(): Boolean {
        return isAdValid()
    }

    override fun show(function: ((AdResult) -> Unit)?) {
        if (isShowing) {
            function?.invoke(AdResult.FAIL)
            return
        }
        // Without a valid ad, a load is started and the caller gets FAIL at once; it does not wait
        // for the load.
        if (isAdValid().not()) {
            loadAd()
            function?.invoke(AdResult.FAIL)
            return
        }
        // COMPLETE is reported as soon as a valid ad is found, before the ad is actually displayed
        // on the UI thread.
        function?.invoke(AdResult.COMPLETE)
        hostActivity.runOnUiThread(net.pubnative.lite.sdk.network.DispatchRunnable(this, 6))
    }

    /**
     * Loads an app open ad.
     */
    fun loadAd() {
        // Stops a second request while one is in flight and avoids replacing an ad that is still
        // fresh; isLoading is reset in both load callbacks.
        if (isLoading || isAdValid()) {
            return
        }
        isLoading = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            hostActivity,
            adInfo.adUnitId,
            request,
            AppOpenLoadListener(this)
        )
    }

    fun isAdValid(): Boolean {
        // A loaded ad is treated as valid for four hours.
        return ad != null && (System.currentTimeMillis() - loadTimeMillis) < (3600000L * 4)
    }

}
