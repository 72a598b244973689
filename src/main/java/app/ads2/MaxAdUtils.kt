/*
 * Converts AppLovin MAX data into this SDK's types and reads Firebase Remote Config flags.
 * Extension functions at the end forward to the object, so either call style gives the same
 * result.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdRevenue
import com.ixtafen.sdkx.AdType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object MaxAdUtils {

    /**
     * Maps MAX network display names to short network ids; a name not listed here is passed
     * through unchanged by toSdkAd.
     */
    private val networkNames = mapOf(
        "Unity Ads" to "unityads",
        "Pangle" to "toutiao",
        "ironSource" to "ironsrc",
        "Mintegral" to "mobvista",
    )

    fun mapErrorCode(error: MaxError): Int {
        // Only these two error codes map to 2; every other code maps to 1.
        return if (error.code == -2051 || error.code == -1001) {
            2
        } else {
            1
        }
    }

    fun getRemoteConfigBoolean(key: String): Boolean? {
        val value = FirebaseRemoteConfig.getInstance().getValue(key)
        // Source 0 is Remote Config's static source, used when the key has neither a fetched nor a
        // default value, so that case returns null instead of false.
        return if (value.source == 0) {
            null
        } else {
            value.asBoolean()
        }
    }

    /**
     * REWARDED_INTERSTITIAL counts as INTERSTITIAL. Revenue is only attached when it is positive,
     * as USD; a revenue of 0.0 gives null, which makes the revenue listeners skip the ad.
     */
    fun toSdkAd(maxAd: MaxAd, revenue: Double): Ad {
        return Ad(when (maxAd.format) {
            MaxAdFormat.REWARDED -> AdType.VIDEO
            MaxAdFormat.INTERSTITIAL, MaxAdFormat.REWARDED_INTERSTITIAL -> AdType.INTERSTITIAL
            MaxAdFormat.BANNER -> AdType.BANNER
            MaxAdFormat.APP_OPEN -> AdType.SPLASH
            MaxAdFormat.NATIVE -> AdType.NATIVE
            else -> AdType.OTHER
        }, networkNames[maxAd.networkName] ?:maxAd.networkName, maxAd.adUnitId, if (revenue > 0) AdRevenue(revenue, "USD") else null, maxAd)
    }

}

fun MaxAd.toSdkAd(revenue: Double): Ad = MaxAdUtils.toSdkAd(this, revenue)

fun MaxError.mapErrorCode(): Int = MaxAdUtils.mapErrorCode(this)
