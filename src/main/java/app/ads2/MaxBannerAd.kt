/*
 * Wraps a MAX banner view with optional DTB bidding and reports its events to an AdListener. In
 * single-Activity mode a view is built during construction for the tracked Activity; otherwise
 * bannerView starts null and show uses the current Activity. createBannerView wires each view to
 * its listeners and to bannerRef, which DTB callbacks read. UI work is handed to the UI thread as
 * AdTask or EventTask objects.
 */
package app.ads2

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import app.dispatch.EventTask
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import consumers.AdResultConsumer
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

class MaxBannerAd(
    val bannerActivity: Activity,
    adUnitId: String,
    slotId: String?,
    supportLeaderBoard: Boolean,
    val bannerListener: AdListener
) : BaseAd(bannerActivity, adUnitId, bannerListener, null) {

    /**
     * parseBoolean accepts only "true" in any letter case, so any other stored text, or none,
     * gives false.
     */
    val singleActivity = java.lang.Boolean.parseBoolean(
        SdkHelper.getSharedValue("sdkX_single_activity")
    )
    val dtbConfig = if(slotId == null) null else BannerAdSize(slotId, supportLeaderBoard)

    val adInfo = Ad(AdType.BANNER,"applovinMax", adUnitId)
    val bannerRef = AtomicReference<MaxAdView?>()
    var retryTask : Runnable?  = null
    @JvmField
    var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    /**
     * adInfo, bannerRef and gravity are declared above because createBannerView reads them during
     * construction. requireActivity throws if no Activity is tracked yet.
     */
    var bannerView = if(singleActivity) createBannerView(SdkHelper.requireActivity()) else null
    var adLoaded = false
    override fun isReady(): Boolean = adLoaded

    override fun show(result: ((AdResult) -> Unit)?) {
        // 单 Activity 模式用构造时的 Activity，否则用当前前台 Activity。
        val hostActivity = if (singleActivity) bannerActivity else SdkHelper.requireActivity()
        // The result is invoked right after this line, so off the UI thread it reports COMPLETE
        // without waiting for the task to run.
        hostActivity.runOnUiThread(EventTask(this, gravity, hostActivity, 17))
        result?.invoke(AdResult.COMPLETE)
    }

    /**
     * `visible` 为 false 且处于单 Activity 模式时只隐藏 Banner；其余情况销毁当前 Banner。
     */
    fun setBannerVisible(visible: Boolean) {
        val hostActivity = bannerActivity
        if(!visible && singleActivity) {
            hostActivity.runOnUiThread(AdTask(this,1))
        } else {
            bannerView?.let {
                // Clearing bannerRef first makes later DTB callbacks drop their result before the
                // view is torn down.
                bannerRef.set(null)
                hostActivity.runOnUiThread(AdTask(this,2))
            }
        }
    }
    
    fun createBannerView(hostActivity: Activity): MaxAdView {
        adLoaded = false
        val adView = MaxAdView(adInfo.adUnitId, hostActivity)
        adView.setLocalExtraParameter("mediation_unique_id", SdkHelper.mediationUniqueId)

        val heightPx = AppLovinSdkUtils.
            dpToPx(hostActivity,MaxAdFormat.BANNER.getAdaptiveSize(hostActivity).height)
        // A width of -1 is MATCH_PARENT; the height is the adaptive banner height converted from
        // dp to pixels.
        val resultParams = FrameLayout.LayoutParams(
            -1,heightPx
        ).apply {
            gravity = this@MaxBannerAd.gravity
        }
        adView.layoutParams = resultParams

        adView.setExtraParameter("adaptive_banner", "true")
        adView.setRevenueListener(MaxAdEventForwarder(this))
        adView.setRequestListener(MaxAdEventForwarder(this))

        // Each view gets a new listener, so its retry count starts again from retryBase.
        adView.setListener(MaxBannerAdListener(this, mainHandler))
        // The caller must still assign the returned view to bannerView; this method only updates
        // bannerRef.
        bannerRef.set(adView)
        return adView
    }

    fun loadBanner() {
        val curBannerView = bannerView ?: return
        if(dtbConfig == null) {
            curBannerView.loadAd()
        } else {
            // 先向 DTB 请求竞价，结果在 DtbBannerCallback 中处理。
            val request = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            request.setSizes(dtbConfig.dtbSize)
            request.loadAd(DtbBannerCallback(this))
        }
    }

    fun setGravity(value: Int) {
        // Both centering bits are always added, so Gravity.TOP becomes TOP|CENTER.
        val newGravity = value or Gravity.CENTER
        val needUpdate = newGravity != gravity
        gravity = newGravity
        val updateLayoutParams = Ref.BooleanRef().also {
            it.element = needUpdate
        }

        show(AdResultConsumer(14, updateLayoutParams, this))
    }
}
