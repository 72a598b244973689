/*
 * Handles MAX native loader events for NativeAdProvider. Only the newest loaded MaxAd is kept in
 * owner.nativeAd, and the ad it replaces is destroyed. owner.loading is cleared on both success
 * and failure, so the next isReady() call can start another load. When an ad expires, it is freed
 * only if its view has no parent.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

internal class NativeAdEventListener(
    private val owner: NativeAdProvider,
    private val loader: MaxNativeAdLoader,
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        owner.adListener.onAdLoaded(ad.toSdkAd(0.0))
        // The previous ad is destroyed before the new one is stored, so the loader never holds
        // two.
        owner.nativeAd?.let(loader::destroy)
        owner.nativeAd = ad
        owner.loading = false
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        owner.loading = false
        owner.adListener.onAdFailedToLoad(
            owner.ad,
            Exception("errCode:${error.code} msg:${error.message}")
        )
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        owner.adListener.onAdClicked(ad.toSdkAd(0.0))
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        val p = owner
        val loader = this.loader
        if (p.nativeAd != null) {
            if (p.nativeAdView?.parent == null) {
                loader.destroy(p.nativeAd)
                p.nativeAd = null
            }
        }
    }
}
