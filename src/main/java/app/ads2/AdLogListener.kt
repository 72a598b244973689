/*
 * Logs each ad lifecycle callback after passing it on: every override first calls the superclass
 * handler with the same arguments, then writes one line made of the event name and describeAd's
 * text, using logError for the two failure events and logInfo for the rest.
 */
package app.ads2

import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.WrapAdListener
import java.util.Locale

class AdLogListener(listener: AdListener) : WrapAdListener(listener) {

    companion object {
        fun describeAd(ad: Ad): String {
            // A null or non-positive revenue gives an empty part and leaves a trailing space; e.g.
            // a null revenue becomes 0.0, fails takeIf and yields "", while 0.25 yields
            // "revenue:0.25".
            val revenue = (ad.revenue?.value ?: 0.0).takeIf { it > 0.0 }?.let { "revenue:$it" } ?: ""
            // Lowercasing with Locale.ROOT keeps the type text the same under every device locale.
            return "unitId:${ad.adUnitId} type:${ad.type.toString().lowercase(Locale.ROOT)} network:${ad.networkName} $revenue"
        }
    }

    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
        SdkHelper.logInfo("onAdClicked ${describeAd(ad)}")
    }

    override fun onAdClosed(ad: Ad) {
        super.onAdClosed(ad)
        SdkHelper.logInfo("onAdClosed ${describeAd(ad)}")
    }

    override fun onAdFailedToLoad(ad: Ad, e: Exception) {
        super.onAdFailedToLoad(ad, e)
        SdkHelper.logError("onAdFailedToLoad ${describeAd(ad)} msg:${e.message}")
    }

    override fun onAdFailedToShow(ad: Ad, e: Exception) {
        super.onAdFailedToShow(ad, e)
        SdkHelper.logError("onAdFailedToShow ${describeAd(ad)} msg:${e.message}")
    }

    override fun onAdLoaded(ad: Ad) {
        super.onAdLoaded(ad)
        SdkHelper.logInfo("onAdLoaded ${describeAd(ad)}")
    }

    override fun onAdRequest(ad: Ad) {
        super.onAdRequest(ad)
        SdkHelper.logInfo("onAdRequest ${describeAd(ad)}")
    }

    override fun onAdRevenue(ad: Ad) {
        super.onAdRevenue(ad)
        SdkHelper.logInfo("onAdRevenue ${describeAd(ad)}")
    }

    override fun onAdRewarded(ad: Ad) {
        super.onAdRewarded(ad)
        SdkHelper.logInfo("onAdRewarded ${describeAd(ad)}")
    }

    override fun onAdShown(ad: Ad) {
        super.onAdShown(ad)
        SdkHelper.logInfo("onAdShown ${describeAd(ad)}")
    }
}
