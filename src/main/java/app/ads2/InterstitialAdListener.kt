/*
 * Turns MAX interstitial callbacks into listener8 reports for owner. After load failures, display
 * failures and closes, it schedules fresh loads on retryTarget. count tracks consecutive load
 * failures and goes back to retryBase on a successful load.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.ixtafen.sdkx.AdResult
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class InterstitialAdListener(
    private val owner: InterstitialAd2,
    private val retryTarget: InterstitialAd2
) : MaxAdListener {
    var count: Int = owner.retryBase

    override fun onAdLoaded(maxAd: MaxAd) {
        // Clearing active makes later loadAd calls run inline rather than through the dispatch
        // queue.
        owner.active = false
        count = owner.retryBase
        owner.priority = maxAd.revenue
        owner.listener8.onAdLoaded(maxAd.toSdkAd(maxAd.revenue))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // For example, with count 3 and retryLimit 5, exp is 3 and the base is 8 s, so the delay
        // is 8000 ms times mapErrorCode's factor plus jitter. Once count passes retryLimit, the
        // exponent stays at the cap.
        val exp = min(owner.retryLimit, count++).toDouble()
        var delay = 2.0.pow(exp).toLong()

        // Exponential backoff with up to 2 s of random jitter
        delay = TimeUnit.SECONDS.toMillis(delay) * error.mapErrorCode() + (Math.random() * 2000).toLong()
        // The retry is posted to the main handler before the failure is reported to the listener.
        owner.mainHandler.postDelayed({ retryTarget.loadAd() }, delay)
        val msg = "errCode:${error.code} msg:${error.message}"
        owner.listener8.onAdFailedToLoad(owner.adInfo, Exception(msg))
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        owner.listener8.onAdShown(maxAd.toSdkAd(maxAd.revenue))
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        val msg = "errCode:${error.code} msg:${error.message}"
        owner.listener8.onAdFailedToShow(owner.adInfo, Exception(msg))
        owner.notifyResult(AdResult.FAIL)
        owner.mainHandler.post { retryTarget.loadAd() }
    }

    override fun onAdHidden(maxAd: MaxAd) {
        // Starts loading the next ad as soon as the current one closes.
        owner.mainHandler.post { retryTarget.loadAd() }
        owner.listener8.onAdClosed(maxAd.toSdkAd(0.0))
        owner.notifyResult(if (owner.rewarded)  AdResult.REWARD else AdResult.COMPLETE)
        owner.rewarded = false
    }

    override fun onAdClicked(maxAd: MaxAd) {
        owner.listener8.onAdClicked(maxAd.toSdkAd(0.0))
    }
}
