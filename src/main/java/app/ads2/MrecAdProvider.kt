/*
 * Builds and wires a MAX MREC ad view when the provider is constructed, and reports it as a
 * native-type Ad. InterstitialEventForwarder handles revenue and request events, and
 * MrecRetryListener handles load and display events. MrecRetryListener shares the loaded and
 * refreshTask fields with this class. show() posts a TaskRunnable to the UI thread only after
 * loaded has become true.
 */
package app.ads2

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import com.ixtafen.sdkx.NativeAdParams
import app.dispatch4.TaskRunnable
import kotlin.math.roundToInt

internal class MrecAdProvider(
    val hostActivity: Activity,
    adId: String,
    listener: AdSurgeReportListener,
) : BaseAd(hostActivity, adId, listener, null) {

    val adListener: AdListener = listener

    /**
     * MrecRetryListener.onAdLoaded sets this to true, and isReady() depends on it.
     */
    var loaded = false
    val ad = Ad(AdType.NATIVE, "applovinMax", adId)

    /**
     * This holds the pending delayed reload. MrecRetryListener cancels it before scheduling
     * another, so only one retry is queued at a time.
     */
    var refreshTask: Runnable? = null

    val adView: MaxAdView? = MaxAdView(ad.adUnitId, MaxAdFormat.MREC, hostActivity).apply {
        // Converts 300×250 dp to pixels. For example, a density of 2.0 gives 600×500 px.
        val scale = hostActivity.resources.displayMetrics.density
        val width = (300 * scale).roundToInt()
        val height = (250 * scale).roundToInt()
        setLocalExtraParameter("mediation_unique_id", SdkHelper.mediationUniqueId)
        if (width > 0 && height > 0) {
            layoutParams = FrameLayout.LayoutParams(width, height)
        }
        setRevenueListener(InterstitialEventForwarder(this@MrecAdProvider))
        setRequestListener(InterstitialEventForwarder(this@MrecAdProvider))
        setListener(MrecRetryListener(this@MrecAdProvider, mainHandler))
    }

    override fun isReady(): Boolean = loaded && adView != null

    override fun show(callback: ((AdResult) -> Unit)?) {
        // The callback is ignored, and the default params (true, 0) are used.
        show(NativeAdParams(true, 0))
    }

    fun show(customParams: NativeAdParams) {
        val isReady = isReady()
        SdkHelper.logInfo("mrec canShow:$isReady")
        if (isReady) {
            // isReady() has already checked that adView is non-null, so the assertion holds here.
            activity.runOnUiThread(TaskRunnable(customParams, adView!!, this, 8))
        }
    }

}
