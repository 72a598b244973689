/*
 * Forwards ad SDK events to AdManager.callback, converting each Ad with toImpressionInfo, and does
 * nothing when no callback is set. Load and request events only run the supertype behaviour, and
 * show failures are dropped.
 */
package ads

import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import encoder.layout.ScaledSymbolInfo
import util.toImpressionInfo

class AdEventListener: AdListener {
    override fun onAdClicked(ad: Ad) {
        AdManager.callback?.onAdClicked(ad.toImpressionInfo())
    }

    override fun onAdClosed(ad: Ad) {
        AdManager.callback?.onAdClosed(ad.toImpressionInfo())
    }

    override fun onAdFailedToLoad(ad: Ad, e: Exception) {
        // Falls back to the exception's toString when it has no message, so the reported text is
        // never null.
        AdManager.callback?.onAdFailed(ad.toImpressionInfo(), e.message ?: e.toString(), e)
    }

    override fun onAdFailedToShow(ad: Ad, e: Exception) {

    }

    override fun onAdLoaded(ad: Ad) {
        super.onAdLoaded(ad)
    }

    override fun onAdRequest(ad: Ad) {
        super.onAdRequest(ad)
    }

    override fun onAdRevenue(ad: Ad) {
        // Revenue is reported as a show with its value; an ad without revenue reports nothing
        // here.
        ad.revenue?.apply {
            AdManager.callback?.onAdShow(ScaledSymbolInfo(ad.toImpressionInfo(), value))
        }
    }

    override fun onAdRewarded(ad: Ad) {
        AdManager.callback?.onRewarded(ad.toImpressionInfo())
    }

    override fun onAdShown(ad: Ad) {
        AdManager.callback?.onAdShow(ScaledSymbolInfo(ad.toImpressionInfo(), 0.0))
    }
}
