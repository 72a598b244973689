/*
 * Forwards MAX request-start and revenue-paid callbacks to the owning interstitial's listener8,
 * converting the data into the SDK's Ad form.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

internal class AdRevenueAndRequestListener(
    private val owner: InterstitialAd2
) : MaxAdRevenueListener, MaxAdRequestListener {
    override fun onAdRequestStarted(adUnitId: String) {
        if (owner.adInfo.adUnitId != adUnitId) {
            SdkHelper.logInfo("interstitial id change, before:${owner.adInfo.adUnitId} after:$adUnitId")
        }
        // The reported Ad carries the unit id MAX actually requested, even when it differs from
        // adInfo, which this copy leaves unchanged.
        val actual = owner.adInfo.copy(adUnitId = adUnitId)
        owner.listener8.onAdRequest(actual)
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val value = maxAd.revenue
        owner.listener8.onAdRevenue(maxAd.toSdkAd(value))
    }
}
