/*
 * Loads a Google Mobile Ads app-open ad, reports load, show, click, close, failure and paid events
 * to the AdListener tagged with the serving ad source's name, and requests a new ad after load
 * failures, show failures and dismissals. appOpenAd holds the loaded ad until it is shown,
 * lastLoadTime decides whether it is still fresh, and retryCount drives the reload delay. It also
 * observes the process lifecycle, so a return from background can ask AdDisplayState for a splash.
 * setExpiryDelay opens a window in which the next completed load is shown at once.
 */
package com.ixtafen.admob.ads

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixtafen.ads.isSkipNextSplash
import com.ixtafen.ads.setSkipNextSplash
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdRevenue
import com.ixtafen.sdkx.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import common.AdDisplayState
import common.withNetwork
import core.BaseAd
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class SplashAd(
    private val activity: Activity,
    adUnitId: String,
    private val listener: AdListener
): BaseAd(activity, adUnitId, listener), LifecycleEventObserver {
    private val ad = Ad(AdType.SPLASH, "admob", adUnitId)
    private var appOpenAd: AppOpenAd? = null
    private var wasStopped = false

    /**
     * Exponent for the next retry delay; each scheduleRetry uses it and then raises it, and a
     * successful load resets it, so failures in a row wait longer and longer.
     */
    private var retryCount = minRetryExponent()
    private var sourceName: String? = null

    private var lastLoadTime = 0L
    private var lastShowTime = 0L
    private var expiryTime = 0L

    // Reload with exponential backoff: 2^n seconds, n capped by maxRetryExponent()
    private fun scheduleRetry() {
        // The post-increment hands min the old value before raising it, and min caps only the
        // exponent while retryCount itself keeps growing; an exponent of 3 gives 2^3 = 8 s, which
        // is 8000 ms.
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(maxRetryExponent(), retryCount++)).toLong())
        // Each call posts its own delayed loadAd, so several triggers before a load completes each
        // queue a separate request.
        handler().postDelayed({
            loadAd()
        }, delay)
    }

    /**
     * With lastLoadTime still 0 before any load, the difference is the whole epoch time and the ad
     * counts as stale.
     */
    private fun isFresh(hours: Long): Boolean {
        val dateDifference = Date().time - lastLoadTime
        // Hours are turned into milliseconds; 4 hours gives 4 * 3,600,000 = 14,400,000 ms.
        return dateDifference < hours * 3600000L
    }

    /**
     * Sets a wall-clock deadline; a load that completes before it shows the ad immediately, and
     * every completed load clears it, so it acts only once.
     */
    fun setExpiryDelay(timeMillis: Long) {
        expiryTime = System.currentTimeMillis() + timeMillis
    }

    init {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Process-wide ON_START and ON_STOP reach onStateChanged, whichever activity is in front.
        lifecycle.addObserver(this)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) lifecycle.removeObserver(this@SplashAd)
            }
        })
    }

    fun loadAd() {
        AppOpenAd.load(
            activity, ad.adUnitId,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // The failure is tagged with the adapter's source name when the response has
                    // one, then a delayed reload is scheduled.
                    listener.onAdFailedToLoad(ad.withNetwork(error.responseInfo?.loadedAdapterResponseInfo?.adSourceName), Exception(error.toString()))
                    scheduleRetry()
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    retryCount = minRetryExponent()
                    // Captured once per load and read by every callback below, so events are
                    // tagged with the source that served this ad.
                    sourceName = ad.responseInfo.loadedAdapterResponseInfo?.adSourceName
                    lastLoadTime = Date().time
                    ad.setOnPaidEventListener {
                        // Paid values come in micros; 2500 micros becomes 2500 / 1,000,000 =
                        // 0.0025 in the given currency.
                        this@SplashAd.listener.onAdRevenue(this@SplashAd.ad.withNetwork(sourceName).copy(
                            revenue = AdRevenue(it.valueMicros / 1000000.0, it.currencyCode)
                        ))
                    }
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            listener.onAdClicked(this@SplashAd.ad.withNetwork(sourceName))
                        }

                        // After dismissal the showing flag is cleared and a new ad is requested
                        // for the next return to the app.
                        override fun onAdDismissedFullScreenContent() {
                            listener.onAdClosed(this@SplashAd.ad.withNetwork(sourceName))
                            AdDisplayState.setAdShowing(false)
                            scheduleRetry()
                        }

                        // appOpenAd is left in place here, and a reload is still scheduled.
                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            listener.onAdFailedToShow(this@SplashAd.ad.withNetwork(sourceName), Exception(error.toString()))
                            scheduleRetry()
                        }

                        override fun onAdImpression() {
                        }

                        override fun onAdShowedFullScreenContent() {
                            listener.onAdShown(this@SplashAd.ad.withNetwork(sourceName))
                            // Clearing the field makes isReady false until the next load
                            // completes, so the same ad cannot be shown twice.
                            appOpenAd = null
                            // Recorded for the 30-second gate in onStateChanged.
                            lastShowTime = System.currentTimeMillis()
                            AdDisplayState.setAdShowing(true)
                        }
                    }
                    // Stored before the listener is told, so isReady already returns true inside
                    // onAdLoaded.
                    appOpenAd = ad
                    listener.onAdLoaded(this@SplashAd.ad.withNetwork(sourceName))
                    // Auto-show needs both a still-open expiry window and an unset skip flag.
                    if (System.currentTimeMillis() < expiryTime && !isSkipNextSplash()) {
                        show()
                    }
                    // The window is cleared whether or not the ad was shown.
                    expiryTime = 0L
                }
            })
    }

    // An ad loaded more than 4 hours ago is not reported as ready; a reload is scheduled instead
    override fun isReady(): Boolean {
        var isAdAvailable = appOpenAd != null
        if (isAdAvailable && !isFresh(4)) {
            isAdAvailable = false
            scheduleRetry()
        }
        return isAdAvailable
    }

    override fun show(callback: ((AdResult) -> Unit)?) {
        if (isReady()) {
            activity.runOnUiThread {
                // appOpenAd is read again when the posted block runs, so if it was cleared in
                // between nothing is shown.
                appOpenAd?.show(activity)
            }
            // COMPLETE is reported as soon as the show is posted, before the ad appears; a show
            // failure arrives later through onAdFailedToShow.
            callback?.invoke(AdResult.COMPLETE)
        } else {
            callback?.invoke(AdResult.FAIL)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_START -> {
                // Only a start that follows a stop counts as a return from background, so the
                // first start after creation shows nothing.
                if (wasStopped) {
                    if (isSkipNextSplash()) {
                        // The skip flag is consumed here, so it suppresses exactly one return.
                        setSkipNextSplash(false)
                    } else if (!AdDisplayState.isShowBlocked() && System.currentTimeMillis() - lastShowTime > 30_000) {
                        AdDisplayState.showSplash()
                    }
                }
                wasStopped = false
            }
            Lifecycle.Event.ON_STOP -> {
                wasStopped = true
            }
            else -> {}
        }
    }
}
