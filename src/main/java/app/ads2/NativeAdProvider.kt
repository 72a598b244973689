/*
 * Loads MAX native ads through one MaxNativeAdLoader, whose listener stores the result in nativeAd
 * and clears loading. isReady() also acts as a trigger: when no ad is held, it calls
 * loadNativeAd(). loadNativeAd() creates a hidden container and posts NativeHideRunnable the first
 * time, then calls loadAd() only when no load is already in progress. show() posts a TaskRunnable
 * with the held ad to the UI thread.
 */
package app.ads2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import com.ixtafen.sdkx.NativeAdParams
import com.ixtafen.sdkx.sdkX
import app.dispatch4.TaskRunnable

internal class NativeAdProvider(
    val hostActivity: Activity,
    modelId: String,
    listener: AdSurgeReportListener,
) : BaseAd(hostActivity, modelId, listener, null) {

    val adListener: AdListener = listener

    /**
     * Prevents overlapping loadAd() calls. NativeAdEventListener resets it after both a load and a
     * failure.
     */
    var loading = false

    var nativeAd: MaxAd? = null

    val ad = Ad(AdType.NATIVE, sdkX.getChannel(), modelId)
    val loader = MaxNativeAdLoader(ad.adUnitId, hostActivity).apply {
        setRevenueListener { adListener.onAdRevenue(it.toSdkAd(it.revenue)) }
        setNativeAdListener(NativeAdEventListener(this@NativeAdProvider, this))
    }

    var container: FrameLayout? = null
    var nativeAdView: MaxNativeAdView? = null

    /**
     * This has a side effect: a false result also starts a load, so polling this method is what
     * drives loading.
     */
    override fun isReady(): Boolean {
            val ready = nativeAd != null
            if (!ready) {
                loadNativeAd()
            }
            return ready
        }

    override fun show(callback: ((AdResult) -> Unit)?) {
        val params = NativeAdParams(true, 0)
        // If no ad is held, this call only starts a load and shows nothing. The callback is
        // ignored, so the caller gets no result.
        if (isReady()) {
            hostActivity.runOnUiThread(TaskRunnable(
                this@NativeAdProvider,
                params,
                nativeAd!!,
                9
            ))
        }
    }

    fun loadNativeAd() {
        var container = this.container
        if (container == null) {
            container = FrameLayout(hostActivity)
            container.visibility = View.GONE
            this.container = container
            mainHandler.post(NativeHideRunnable(this, 1))
        }
        if (!loading) {
            loading = true
            loader.loadAd()
        }
    }

}
