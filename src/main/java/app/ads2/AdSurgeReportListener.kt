/*
 * Wraps another ad listener and, after passing shown and clicked events on to it, uploads a record
 * of the event to the AdSurge SDK. Each record carries the event id, the shared mediation id from
 * SdkHelper, the current time, the ad type as a scene name, unit, placement, network and revenue.
 */
package app.ads2

import com.adsurge.adn.managers.AdSurgeAdSdk
import com.applovin.mediation.MaxAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdType
import com.ixtafen.sdkx.WrapAdListener

class AdSurgeReportListener(listener: AdListener) : WrapAdListener(listener) {

    companion object {
        fun reportEvent(i: Int, ad: Ad) {
            // Only ads backed by a MaxAd have a network placement; any other ad is reported with
            // an empty placement_id.
            val placementId = if (ad.rawInfo is MaxAd) {
                ad.rawInfo.networkPlacement
            } else {
                ""
            }
            // Revenue is sent as 0.0 when the ad has none, and any ad type without its own case
            // becomes "Other".
            AdSurgeAdSdk.getInstance().uploadInformation(
                mapOf(
                    "event_id" to i,
                    "mediation_unique_id" to SdkHelper.mediationUniqueId,
                    "timestamp" to System.currentTimeMillis(),
                    "ad_scene" to when (ad.type) {
                        AdType.VIDEO -> "Rewarded"
                        AdType.INTERSTITIAL -> "Interstitial"
                        AdType.BANNER -> "Banner"
                        AdType.NATIVE -> "Native"
                        AdType.SPLASH -> "AppOpen"
                        else -> "Other"
                    },
                    "ad_unit_id" to ad.adUnitId,
                    "placement_id" to placementId,
                    "adn_name" to ad.networkName,
                    "revenue" to (ad.revenue?.value ?: 0.0),
                )
            )
        }
    }
    override fun onAdShown(ad: Ad) {
        super.onAdShown(ad)
        // The wrapped listener always runs first; shows are reported with event id 10001 and
        // clicks with 10002.
        reportEvent(10001, ad)
    }

    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
        reportEvent(10002, ad)
    }
}
