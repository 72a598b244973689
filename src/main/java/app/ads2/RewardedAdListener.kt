/*
 * Drives the rewarded ad lifecycle for RewardedAdProvider. On load, it resets the backoff, records
 * the revenue as priority and, while no eCPM is stored yet, saves one. On load failure, it
 * schedules reloader.reload() after a capped exponential delay. On display failure or close, it
 * posts an immediate reload and delivers an AdResult to the provider's pending callback. A
 * rewarded flag set by onUserRewarded decides whether closing reports REWARD or COMPLETE.
 */
package app.ads2

import androidx.core.content.edit
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.EventEndPoint
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * 激励广告全生命周期监听器。
 */
internal class RewardedAdListener(
    private val provider: RewardedAdProvider,
    private val rewardedAd: MaxRewardedAd,
    private val reloader: RewardedAdProvider,
) : MaxRewardedAdListener {

    /**
     * This is the backoff exponent. It grows with each failed load and is reset to retryBase on
     * success.
     */
    private var retryCount = provider.retryBase
    /**
     * This stays set from onUserRewarded until onAdHidden. It is cleared after the result is sent,
     * so the next showing starts as false.
     */
    private var rewarded = false

    override fun onAdLoaded(ad: MaxAd) {
        val p = provider
        p.active = false
        retryCount = p.retryBase
        p.priority = ad.revenue
        p.adListener.onAdLoaded(ad.toSdkAd(ad.revenue))
        // ecpmSaved starts as true when sdkx_ecpm_1 is already in the prefs. The value is
        // therefore written only on the first load that finds no stored value.
        if (!p.ecpmSaved) {
            p.ecpmSaved = true
            // For example, a revenue of 0.002 becomes an eCPM of 2.0.
            val ecpm = (ad.revenue.toFloat() * 1000f)
            val prefs = with(SdkHelper) { provider.activity.getPrefs() }
            prefs.edit {
                putFloat("sdkx_ecpm_1", ecpm)
            }
            SdkController.setUserProperty(EventEndPoint.YF, "ecpm_1", ecpm)
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // 指数退避重新加载，并加入最多 2 秒的随机抖动
        val delayInMillis = TimeUnit.SECONDS.toMillis(
            2.0
                .pow(min(provider.retryLimit, retryCount++))
                .toLong()
        )
        // For example, with retryCount 2, a retryLimit of at least 2 and mapErrorCode() returning
        // 1, the delay is 4000 ms plus up to 1999 ms.
        val delay = delayInMillis * error.mapErrorCode() + (Math.random() * 2000).toLong()
        val p = provider
        p.mainHandler.postDelayed({ reloader.reload() }, delay)
        p.adListener.onAdFailedToLoad(p.ad, Exception("errCode:${error.code} msg:${error.message}"))
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        provider.adListener.onAdRewarded(ad.toSdkAd(0.0))
        rewarded = true
    }

    override fun onAdDisplayed(ad: MaxAd) {
        provider.adListener.onAdShown(ad.toSdkAd(ad.revenue))
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val p = provider
        p.adListener.onAdFailedToShow(p.ad, Exception("errCode:${error.code} msg:${error.message}"))
        // The pending show callback receives FAIL before a fresh ad is requested.
        p.notifyResult(AdResult.FAIL)
        p.mainHandler.post { reloader.reload() }
    }

    override fun onAdHidden(ad: MaxAd) {
        val p = provider
        p.mainHandler.post { reloader.reload() }
        p.adListener.onAdClosed(ad.toSdkAd(0.0))
        p.notifyResult(if (rewarded) AdResult.REWARD else AdResult.COMPLETE)
        rewarded = false
    }

    override fun onAdClicked(ad: MaxAd) {
        provider.adListener.onAdClicked(ad.toSdkAd(0.0))
    }
}
