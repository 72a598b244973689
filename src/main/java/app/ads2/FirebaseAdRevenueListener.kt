/*
 * Wraps another listener and logs each ad revenue event to Firebase Analytics as an AD_IMPRESSION,
 * after the wrapped listener has handled it.
 */
package app.ads2

import android.os.Bundle

import com.applovin.mediation.MaxAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.WrapAdListener
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAdRevenueListener(listener: WrapAdListener, private val analytics: FirebaseAnalytics) : WrapAdListener(listener) {

    override fun onAdRevenue(ad: Ad) {
        super.onAdRevenue(ad)
        val maxAd = ad.rawInfo as? MaxAd
        val revenue = ad.revenue
        // Only ads backed by a MaxAd with revenue are logged. The platform is fixed as appLovin
        // and the currency as USD, while the source, format, unit and value come from the MaxAd
        // and the revenue.
        if (maxAd != null && revenue != null) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.AD_PLATFORM,"appLovin")
            params.putString(FirebaseAnalytics.Param.AD_SOURCE,maxAd.networkName)
            params.putString(FirebaseAnalytics.Param.AD_FORMAT,maxAd.format.displayName)
            params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME,maxAd.adUnitId)
            params.putDouble(FirebaseAnalytics.Param.VALUE, revenue.value)
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            // The value is also written to the SdkHelper log before the event is sent.
            SdkHelper.logInfo("aro value:${revenue.value}")
            analytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)
        }
    }

}
