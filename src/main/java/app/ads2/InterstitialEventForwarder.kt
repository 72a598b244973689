/*
 * Forwards MAX request and revenue events for an MrecAdProvider to its adListener; paid revenue is
 * reported as onAdShown and then as onAdRevenue, each with its own conversion of the ad.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

internal class InterstitialEventForwarder(private val controller: MrecAdProvider) : MaxAdRevenueListener, MaxAdRequestListener {

    override fun onAdRequestStarted(it: String) {
        controller.adListener.onAdRequest(controller.ad.copy(adUnitId = it))
    }

    override fun onAdRevenuePaid(_ad: MaxAd) {
        controller.adListener.onAdShown(_ad.toSdkAd(_ad.revenue))
        controller.adListener.onAdRevenue(_ad.toSdkAd(_ad.revenue))
    }
}
