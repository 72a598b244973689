/*
 * Turns MAX callbacks for the app-open ad into owner.listener2 events and keeps owner.loadFailed
 * current: it is set true before each reload and false once an ad loads or fails to display.
 * Hiding the ad or a failed load starts the next load at once.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

class AppOpenAdListener(private val owner: AppOpenAdController, private val appOpenAd: MaxAppOpenAd) : MaxAdListener {

    override fun onAdClicked(maxAd: MaxAd) {
        owner.listener2.onAdClicked(maxAd.toSdkAd(0.0))
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        // Failure events carry owner.adInfo rather than the MAX ad, with the MAX error code and
        // message in the exception text.
        owner.listener2.onAdFailedToShow(owner.adInfo, Exception("errCode:${error.code} msg:${error.message}"))
        owner.loadFailed = false
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        owner.listener2.onAdShown(maxAd.toSdkAd(maxAd.revenue))
    }

    override fun onAdHidden(maxAd: MaxAd) {
        owner.listener2.onAdClosed(maxAd.toSdkAd(0.0))
        owner.loadFailed = true
        appOpenAd.loadAd()
    }

    override fun onAdLoadFailed(msg: String, error: MaxError) {
        owner.listener2.onAdFailedToLoad(owner.adInfo, Exception("errCode:${error.code} msg:${error.message}"))
        owner.loadFailed = true
        appOpenAd.loadAd()
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        owner.loadFailed = false
        owner.listener2.onAdLoaded(maxAd.toSdkAd(maxAd.revenue))
        // A load that finishes before owner.retryAt shows the ad right away; clearing retryAt
        // first stops later loads from showing it again.
        if (System.currentTimeMillis() < owner.retryAt) {
            owner.retryAt = 0
            owner.show(null)
        }
    }
}
