/*
 * Wraps one MAX interstitial and keeps adInfo and maxAd matched to the unit id that
 * getWinningAdUnitId currently returns. createMaxAd wires revenue, request and display listeners
 * that report back through listener8. loadAd rebuilds the MAX object whenever the winning id
 * changes. show hands the caller's callback to the display flow.
 */
package app.ads2

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import java.util.concurrent.CopyOnWriteArrayList

internal open class InterstitialAd2(
    activity: Activity,
    adUnitId: String,
    listener: AdSurgeReportListener,
    retryStagesSeconds: List<AdMonitor>?
) : BaseAd(activity, adUnitId, listener, retryStagesSeconds) {
    val activity8 = activity
    val listener8: AdListener = listener
    var adInfo = Ad(AdType.INTERSTITIAL, "applovinMax", getWinningAdUnitId())
    var maxAd = createMaxAd(adInfo.adUnitId)
    /**
     * Read in onAdHidden to choose REWARD over COMPLETE, then reset to false.
     */
    var rewarded: Boolean = false

    override fun isReady(): Boolean {
        return maxAd.isReady
    }

    override fun show(f: ((AdResult) -> Unit)?) {
        if (maxAd.isReady) {
            // Stored before showAd so that the display-failure and hide callbacks can report
            // through notifyResult.
            resultCallback = f
            maxAd.showAd(activity8)
        } else {
            f?.invoke(AdResult.FAIL)
        }
    }

    fun createMaxAd(adUnitId: String): MaxInterstitialAd {
        return MaxInterstitialAd(adUnitId, activity8).apply {
            setLocalExtraParameter("mediation_unique_id", SdkHelper.mediationUniqueId)
            setRevenueListener(AdRevenueAndRequestListener(this@InterstitialAd2))
            setRequestListener(AdRevenueAndRequestListener(this@InterstitialAd2))
            setListener(InterstitialAdListener(this@InterstitialAd2, this@InterstitialAd2))
        }
    }

    fun loadAd() {
        val adUnitId = getWinningAdUnitId()
        // For example, if the winning id moves from A to B, adInfo and maxAd both switch to B, and
        // the A instance is destroyed, before the load starts.
        if (adInfo.adUnitId != adUnitId) {
            adInfo = adInfo.copy(adUnitId = adUnitId)
            maxAd.destroy()
            maxAd = createMaxAd(adUnitId)
        }
        val action = { maxAd.loadAd() }
        // While active, the load is queued on SdkHelper.dispatchQueue instead of running on the
        // caller's thread.
        if (active) {
            SdkHelper.dispatchQueue.execute { action() }
        } else {
            action.invoke()
        }
        SdkHelper.logInfo("interstitial loadAd id:${adUnitId}")
    }

    fun copy(adUnitId: String? = null, retryStagesSeconds: CopyOnWriteArrayList<AdMonitor>? = null): InterstitialAd2 {
        // A null or empty id keeps this instance's unit id. The cast holds because listener8 was
        // assigned from the constructor's AdSurgeReportListener.
        return InterstitialAd2(activity8, if (adUnitId.isNullOrEmpty()) this.adUnitId else adUnitId, listener8 as AdSurgeReportListener, retryStagesSeconds)
    }
}
