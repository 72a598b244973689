/*
 * Relays each of the nine overridden AdListener events, unchanged, to a delegate that can be
 * replaced at any time. While delegate is null, every event is silently dropped.
 */
package app.ads2

import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener

/**
 * 将广告事件转发给 [delegate]。
 */
internal class ForwardingAdListener : AdListener {
    /**
     * This is read again on every event, so assigning it redirects the next callback without
     * registering this listener again.
     */
    var delegate: AdListener? = null

    override fun onAdRequest(ad: Ad) {
        delegate?.onAdRequest(ad)
    }

    override fun onAdLoaded(ad: Ad) {
        delegate?.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(ad: Ad, error: Exception) {
        delegate?.onAdFailedToLoad(ad, error)
    }

    override fun onAdRevenue(ad: Ad) {
        delegate?.onAdRevenue(ad)
    }

    override fun onAdShown(ad: Ad) {
        delegate?.onAdShown(ad)
    }

    override fun onAdFailedToShow(ad: Ad, error: Exception) {
        delegate?.onAdFailedToShow(ad, error)
    }

    override fun onAdClicked(ad: Ad) {
        delegate?.onAdClicked(ad)
    }

    override fun onAdRewarded(ad: Ad) {
        delegate?.onAdRewarded(ad)
    }

    override fun onAdClosed(ad: Ad) {
        delegate?.onAdClosed(ad)
    }
}
