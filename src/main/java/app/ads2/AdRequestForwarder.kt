/*
 * Passes MAX events to owner.listener2: a request start sends adInfo copied with the requested
 * unit id, and paid revenue sends the converted ad with its revenue.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

class AdRequestForwarder(private val owner: AppOpenAdController) : MaxAdRevenueListener, MaxAdRequestListener {

    override fun onAdRequestStarted(it: String) {
        owner.listener2.onAdRequest(owner.adInfo.copy(adUnitId = it))
    }

    override fun onAdRevenuePaid(_ad: MaxAd) {
        owner.listener2.onAdRevenue(_ad.toSdkAd(_ad.revenue))
    }
}
