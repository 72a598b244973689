/*
 * Handles MAX events for the MREC view and reports each one to the provider's AdListener. A
 * successful load resets the retry counter and marks the provider loaded. A load or display
 * failure schedules one delayed reload with capped exponential backoff. Closing the ad reloads it
 * at once. Failures are reported against provider.ad instead of the MaxAd.
 */
package app.ads2

import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class MrecRetryListener(
    private val provider: MrecAdProvider,
    private val handler: Handler,
) : MaxAdViewAdListener {

    /**
     * This is the backoff exponent. It starts at provider.retryBase and is reset to that value
     * after each successful load.
     */
    private var retryCount = provider.retryBase

    override fun onAdLoaded(ad: MaxAd) {
        retryCount = provider.retryBase
        provider.loaded = true
        provider.adListener.onAdLoaded(ad.toSdkAd(ad.revenue))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        scheduleRetry(error)
        provider.adListener.onAdFailedToLoad(provider.ad, Exception("errCode:${error.code} msg:${error.message}"))
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        scheduleRetry(error)
        provider.adListener.onAdFailedToShow(provider.ad, Exception("errCode:${error.code} msg:${error.message}"))
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        val r = Runnable { provider.adView?.loadAd() }
        handler.post(r)
        provider.adListener.onAdClosed(ad.toSdkAd(0.0))
    }

    override fun onAdClicked(ad: MaxAd) {
        provider.adListener.onAdClicked(ad.toSdkAd(0.0))
    }

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}

    // 指数退避重新加载，并加入最多 2 秒的随机抖动
    fun scheduleRetry(error: MaxError) {
        // The exponent is capped at retryLimit while retryCount keeps growing. For example, with
        // retryCount 3, retryLimit 5 and mapErrorCode() returning 1, the delay is 8000 ms plus
        // 0–1999 ms of jitter.
        val times = min(provider.retryLimit, retryCount++)
        val delayInMillis = (TimeUnit.SECONDS.toMillis(2.0.pow(times).toLong()) * error.mapErrorCode())
        val delay = delayInMillis + (Math.random() * 2000).toLong()
        // The previous task is cancelled first, so at most one reload is pending.
        provider.refreshTask?.let { handler.removeCallbacks(it) }
        val r = Runnable { provider.adView?.loadAd() }
        handler.postDelayed(r, delay)
        provider.refreshTask = r
    }
}
