/*
 * Owns one MaxRewardedAd whose unit ID comes from getWinningAdUnitId(). createAd wires the
 * revenue, request and lifecycle listeners, and all of them point back at this provider. When the
 * winning unit ID has changed, reload() swaps in a new MaxRewardedAd. It then loads the ad through
 * SdkHelper.dispatchQueue when active is set, or directly otherwise. show() stores the caller's
 * callback in resultCallback so that RewardedAdListener can report the outcome later.
 */
package app.ads2

import android.app.Activity
import app.ads2.SdkHelper.getPrefs
import com.applovin.mediation.ads.MaxRewardedAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import java.util.concurrent.CopyOnWriteArrayList

internal class RewardedAdProvider(
    val hostActivity: Activity,
    modelId: String,
    val adListener: AdListener,
    monitors: List<AdMonitor>?,
) : BaseAd(hostActivity, modelId, adListener, monitors) {
    /**
     * Only reload() can change this, which keeps ad and rewardedAd pointing at the same unit ID.
     */
    var ad: Ad = Ad(AdType.VIDEO, "applovinMax", getWinningAdUnitId())
        private set
    var rewardedAd = createAd(ad.adUnitId)
    /**
     * This is read from the prefs at construction, so an eCPM saved in an earlier session is not
     * written again.
     */
    var ecpmSaved: Boolean = hostActivity.getPrefs().contains("sdkx_ecpm_1")


    private fun createAd(adUnitId: String): MaxRewardedAd {
        val ad = MaxRewardedAd.getInstance(
            adUnitId,
            hostActivity
        )
        ad.setLocalExtraParameter("mediation_unique_id", SdkHelper.mediationUniqueId)
        ad.setRevenueListener(AdRevenueRequestListener(this))
        ad.setRequestListener(AdRevenueRequestListener(this))
        ad.setListener(
            RewardedAdListener(this, ad, this)
        )
        return ad
    }


    override fun isReady() = rewardedAd.isReady

    override fun show(callback: ((AdResult) -> Unit)?) {
        if (rewardedAd.isReady) {
            resultCallback = callback
            rewardedAd.showAd(hostActivity)
        } else {
            // When no ad is ready, the callback receives FAIL at once, and no load is started
            // here.
            callback?.invoke(AdResult.FAIL)
        }
    }

    fun reload() {
        val adUnitId = getWinningAdUnitId()
        if (ad.adUnitId != adUnitId) {
            ad = ad.copy(adUnitId = adUnitId)
            // The old instance is destroyed before a new one is created for the new ID. When the
            // ID is unchanged, the existing instance is reused.
            rewardedAd.destroy()
            rewardedAd = createAd(adUnitId)
        }
        val task = { rewardedAd.loadAd() }
        if (active) {
            val run = AdRunnable(task, 1)
            SdkHelper.dispatchQueue.execute(run)
        } else {
            task.invoke()
        }
        SdkHelper.logInfo("video loadAd id:${adUnitId}")
    }

    /**
     * 以相同的 Activity 与监听器创建新实例，未指定广告单元 ID 时使用默认 ID。
     */
    fun copy(adUnitId: String?=null, monitors: CopyOnWriteArrayList<AdMonitor>?=null): RewardedAdProvider {
        // An empty string counts as missing, so copy("") keeps this.adUnitId.
        val newAdUnitId = if (adUnitId.isNullOrEmpty()) this.adUnitId else adUnitId
        val n = RewardedAdProvider(
            hostActivity,
            newAdUnitId,
            adListener,
            monitors
        )
        return n
    }
}
