/*
 * Forwards a banner's MAX request and revenue events to the owner's AdListener.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

class MaxAdEventForwarder(
    private val owner: MaxBannerAd
) : MaxAdRevenueListener, MaxAdRequestListener {
    override fun onAdRequestStarted(adUnitId: String) {
        owner.bannerListener.onAdRequest(owner.adInfo.copy(adUnitId = adUnitId))
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // A paid revenue event is reported both as a show and as a revenue event, built from the
        // same ad and revenue.
        owner.bannerListener.onAdShown(ad.toSdkAd(ad.revenue))
        owner.bannerListener.onAdRevenue(ad.toSdkAd(ad.revenue))
    }
}
