/*
 * Turns MAX revenue and request callbacks for a rewarded ad into calls on the provider's
 * AdListener, converting each event into the SDK's Ad model. Request events are reported with the
 * unit ID that MAX actually requested.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

internal class AdRevenueRequestListener(
    private val provider: RewardedAdProvider,
) : MaxAdRevenueListener, MaxAdRequestListener {

    override fun onAdRequestStarted(adUnitId: String) {
        // 实际请求的单元 ID 可能与记录的不同，此时只记录日志，并以实际请求的 ID 上报。
        val p = provider
        val ad = p.ad
        if (ad.adUnitId != adUnitId) {
            SdkHelper.logInfo("video id change, before:${ad.adUnitId} after:$adUnitId")
        }
        p.adListener.onAdRequest(ad.copy(adUnitId = adUnitId))
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // The revenue is read from the MaxAd, so the reported Ad carries the amount that was paid.
        provider.adListener.onAdRevenue(ad.toSdkAd(ad.revenue))
    }
}
