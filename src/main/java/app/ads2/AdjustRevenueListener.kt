/*
 * Wraps another ad listener and forwards each ad revenue event to Adjust, after the wrapped
 * listener has handled it.
 */
package app.ads2

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.WrapAdListener

class AdjustRevenueListener(listener: AdListener) : WrapAdListener(listener) {
    override fun onAdRevenue(ad: Ad) {
        super.onAdRevenue(ad)
        val maxAd = ad.rawInfo as? MaxAd
        val revenue = ad.revenue
        // Only events from a MaxAd that carry revenue are sent; anything else is passed on to the
        // wrapped listener without being tracked.
        if (maxAd != null && revenue != null) {
            // Send ad revenue info to Adjust.
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            // The value is always reported in USD, matching the currency that MaxAdUtils.toSdkAd
            // assigns.
            adjustAdRevenue.setRevenue(
                revenue.value,
                "USD"
            )
            adjustAdRevenue.setAdRevenueNetwork(maxAd.networkName)
            adjustAdRevenue.setAdRevenueUnit(maxAd.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(maxAd.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }
}
