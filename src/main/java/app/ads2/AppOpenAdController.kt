/*
 * Manages one MAX app-open ad and shows it when the process returns to the foreground. init
 * creates and configures the ad, starts the first load and observes the process lifecycle. show
 * reports FAIL or COMPLETE through its optional callback and, if the ad is ready, posts
 * DispatchRunnable kind 4 to the UI thread. AppOpenAdListener updates the shared loadFailed and
 * retryAt as loads finish.
 */
package app.ads2

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.ads.MaxAppOpenAd
import com.ixtafen.sdkx.Ad
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import net.pubnative.lite.sdk.network.DispatchRunnable

class AppOpenAdController(activity: Activity, s: String, listener: AdSurgeReportListener) : BaseAd(activity, s, listener, null), LifecycleEventObserver {
    val appOpenAd: MaxAppOpenAd
    val activity2 = activity
    val listener2: AdListener = listener
    val adInfo = Ad(AdType.SPLASH, "applovinMax", s)
    var wasInBackground: Boolean = false
    var loadFailed = true
    var retryAt = 0L

    init {
        val ad: MaxAppOpenAd = MaxAppOpenAd(s, activity.applicationContext)
        ad.setLocalExtraParameter("mediation_unique_id", SdkHelper.mediationUniqueId)
        ad.setRevenueListener(AdRequestForwarder(this))
        ad.setRequestListener(AdRequestForwarder(this))
        ad.setListener(AppOpenAdListener(this, ad))
        ad.loadAd()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        this.appOpenAd = ad
    }

    override fun isReady(): Boolean {
        return appOpenAd.isReady
    }

    override fun show(function: ((AdResult) -> Unit)?) {
        if (!appOpenAd.isReady) {
            function?.invoke(AdResult.FAIL)
            // True means a load is already pending, because it is set before each loadAd here and
            // in AppOpenAdListener; this branch starts a new load only after a successful load or
            // a display failure has set it false.
            if (!loadFailed) {
                appOpenAd.loadAd()
                loadFailed = true
            }
            return
        }
        function?.invoke(AdResult.COMPLETE)
        // The ad is always shown on the UI thread, through DispatchRunnable with kind 4.
        activity2.runOnUiThread(DispatchRunnable(this, 4))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Only an ON_START that follows ON_STOP shows the ad; a set sdkReady skips that one
            // return and is cleared.
            if (wasInBackground) {
                if (SdkHelper.sdkReady) {
                    SdkHelper.sdkReady = false
                } else {
                    show(null)
                }
            }
            wasInBackground = false
        } else if (event == Lifecycle.Event.ON_STOP) {
            wasInBackground = true
        }
    }
}
