package app.ads2

import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.WrapAdListener
import java.util.Locale

/**
 * Every callback reaches the wrapped listener first and is logged afterwards.
 */
class AdLogListener(listener: AdListener) : WrapAdListener(listener) {

    companion object {
        fun describeAd(ad: Ad): String {
            // Revenue is shown only when positive. Null or zero leaves an empty tail after a
            // trailing space. Example: "unitId:u type:splash network:n revenue:0.02".
            val revenue = (ad.revenue?.value ?: 0.0).takeIf { it > 0.0 }?.let { "revenue:$it" } ?: ""
            return "unitId:${ad.adUnitId} type:${ad.type.toString().lowercase(Locale.ROOT)} network:${ad.networkName} $revenue"
        }
    }

    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
        SdkHelper.info("onAdClicked ${describeAd(ad)}")
    }

    override fun onAdClosed(ad: Ad) {
        super.onAdClosed(ad)
        SdkHelper.info("onAdClosed ${describeAd(ad)}")
    }

    override fun onAdFailedToLoad(ad: Ad, e: Exception) {
        super.onAdFailedToLoad(ad, e)
        SdkHelper.error("onAdFailedToLoad ${describeAd(ad)} msg:${e.message}")
    }

    override fun onAdFailedToShow(ad: Ad, e: Exception) {
        super.onAdFailedToShow(ad, e)
        SdkHelper.error("onAdFailedToShow ${describeAd(ad)} msg:${e.message}")
    }

    override fun onAdLoaded(ad: Ad) {
        super.onAdLoaded(ad)
        SdkHelper.info("onAdLoaded ${describeAd(ad)}")
    }

    override fun onAdRequest(ad: Ad) {
        super.onAdRequest(ad)
        SdkHelper.info("onAdRequest ${describeAd(ad)}")
    }

    override fun onAdRevenue(ad: Ad) {
        super.onAdRevenue(ad)
        SdkHelper.info("onAdRevenue ${describeAd(ad)}")
    }

    override fun onAdRewarded(ad: Ad) {
        super.onAdRewarded(ad)
        SdkHelper.info("onAdRewarded ${describeAd(ad)}")
    }

    override fun onAdShown(ad: Ad) {
        super.onAdShown(ad)
        SdkHelper.info("onAdShown ${describeAd(ad)}")
    }
}
