/*
 * Wraps an AppLovin MAX app-open ad. It creates the ad, loads it at once and forwards revenue,
 * request, load, display, click, hide and failure events to the AdListener. A hide or a failed
 * load starts a new load straight away. The process lifecycle drives showing: after a stop, the
 * next start shows the ad unless the skip flag is set. needLoad is set by the callbacks and read
 * by loadIfNeeded.
 */
package com.ixtafen.ads

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import core.BaseAd
import core.toAd

class MaxSplashAd(
    private val activity: Activity,
    adUnitId: String,
    private val listener: AdListener
): BaseAd(activity, adUnitId, listener), LifecycleEventObserver {
    private var wasStopped = false

    private var expiryTime = 0L
    /**
     * Used for request and failure events, where no MaxAd is available to convert.
     */
    private val ad = Ad(AdType.SPLASH, "applovinMax", adUnitId)
    private var needLoad = true
    private val appOpenAd: MaxAppOpenAd

    fun setExpiryDelay(timeMillis: Long) {
        expiryTime = System.currentTimeMillis() + timeMillis
    }

    init {
        // A local val lets the listener below call loadAd on the same object before the property
        // is assigned at the end of init.
        val appOpenAd = MaxAppOpenAd(adUnitId, activity.applicationContext)
        appOpenAd.setRevenueListener { maxAd ->
            listener.onAdRevenue(maxAd.toAd(maxAd.revenue))
        }
        appOpenAd.setRequestListener {
            // The request callback passes a string, which replaces the ad unit id in a copy of ad.
            listener.onAdRequest(ad.copy(adUnitId = it))
        }
        appOpenAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                needLoad = false
                listener.onAdLoaded(ad.toAd(ad.revenue))
                // The expiry window is cleared only when it triggers a show.
                if (System.currentTimeMillis() < expiryTime) {
                    expiryTime = 0L
                    show()
                }
            }

            override fun onAdDisplayed(ad: MaxAd) {
                listener.onAdShown(ad.toAd(ad.revenue))
            }

            override fun onAdHidden(ad: MaxAd) {
                listener.onAdClosed(ad.toAd())
                needLoad = true
                appOpenAd.loadAd()
            }

            override fun onAdClicked(ad: MaxAd) {
                listener.onAdClicked(ad.toAd())
            }

            override fun onAdLoadFailed(adUnitId: String, errorInfo: MaxError) {
                listener.onAdFailedToLoad(ad, Exception("errCode:${errorInfo.code} msg:${errorInfo.message}"))
                needLoad = true
                appOpenAd.loadAd()
            }

            // Sets needLoad to false without reloading, so a later show() that finds no ready ad
            // issues the load through loadIfNeeded.
            override fun onAdDisplayFailed(ad: MaxAd, errorInfo: MaxError) {
                listener.onAdFailedToShow(this@MaxSplashAd.ad, Exception("errCode:${errorInfo.code} msg:${errorInfo.message}"))
                needLoad = false
            }
        })
        // The first load starts before the lifecycle observer is registered.
        appOpenAd.loadAd()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        this.appOpenAd = appOpenAd
    }

    override fun isReady(): Boolean {
        return appOpenAd.isReady
    }

    override fun show(callback: ((AdResult) -> Unit)?) {
        if (!isReady()) {
            // FAIL is reported first, then a load is tried through loadIfNeeded.
            callback?.invoke(AdResult.FAIL)
            loadIfNeeded()
            return
        }

        // COMPLETE is reported before showAd is even posted to the UI thread.
        callback?.invoke(AdResult.COMPLETE)
        activity.runOnUiThread {
            appOpenAd.showAd()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_START -> {
                if (wasStopped) {
                    if (isSkipNextSplash()) {
                        setSkipNextSplash(false)
                    } else {
                        show()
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

    fun loadIfNeeded() {
        // Loads only when needLoad is false and then sets it to true, so repeated calls issue one
        // request until a callback sets it to false again.
        if (!needLoad) {
            appOpenAd.loadAd()
            needLoad = true
        }
    }
}
