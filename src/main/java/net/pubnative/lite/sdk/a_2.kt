package net.pubnative.lite.sdk

import app.ads2.NativeAdProvider
import app.ads2.toSdkAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/** The app's own listener under a library package: kind 8 reports a native ad's revenue. */
internal class a_2(private val target: Any, private val kind: Int) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (kind) {
            else -> (target as NativeAdProvider).adListener.onAdRevenue(ad.toSdkAd(ad.revenue))
        }
    }
}
