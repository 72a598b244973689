/*
 * Adds up ad revenue across sessions and logs a Firebase event once the total passes a threshold.
 * The running total is kept as a float in the ".taichi" preferences under prefKey, so it survives
 * restarts.
 */
package app.ads2

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.WrapAdListener
import com.google.firebase.analytics.FirebaseAnalytics

class TaichiRevenueListener(listener: WrapAdListener,
                            context: Context,
                            private val analytics: FirebaseAnalytics,
                            private val prefKey:String,
                            private val eventKey: String,
                            private val threshold: Float) : WrapAdListener(listener) {

    private val editor: SharedPreferences.Editor?
    private var accumulatedValue: Float

    init {
        // The total starts from the stored value, or 0 when none has been saved.
        val sp = context.getSharedPreferences(".taichi", Context.MODE_PRIVATE)
        editor = sp.edit()
        accumulatedValue = sp.getFloat(prefKey,0f)
    }

    override fun onAdRevenue(ad: Ad) {
        super.onAdRevenue(ad)
        // Ads without revenue change nothing and are not saved.
        val revenue = ad.revenue ?: return
        accumulatedValue += revenue.value.toFloat()
        // The check is strictly greater, so a total equal to the threshold keeps adding up. With a
        // threshold of 0.01, a stored 0.008 plus 0.003 gives 0.011, which is logged, and the total
        // is reset to 0.
        if (accumulatedValue > threshold) {
            SdkHelper.logInfo("taichi event:${eventKey} value:${accumulatedValue.toString()}")
            val params = Bundle()
            params.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedValue.toDouble())
            // The currency comes from the ad that crossed the threshold, even though the value is
            // summed from earlier ads.
            params.putString(FirebaseAnalytics.Param.CURRENCY, revenue.currencyCode)
            analytics.logEvent(eventKey, params)
            accumulatedValue = 0f
        }
        // The total is saved after every revenue event, including right after a reset.
        editor?.putFloat(prefKey,accumulatedValue)
        editor?.apply()
    }
}
