/*
 * Makes the interstitial follow an activity's lifecycle. Moving to the background triggers a load.
 * Returning to the foreground shows the ad, unless SdkHelper.sdkReady marks that resume as one to
 * skip.
 */
package app.ads2

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ForegroundInterstitialAd(
    activity: Activity,
    adUnitId: String,
    listener: AdSurgeReportListener,
    retryStagesSeconds: List<AdMonitor>?
) : InterstitialAd2(activity, adUnitId, listener, retryStagesSeconds), LifecycleEventObserver {
    /**
     * Never reset, so only the first ON_STOP seen by this instance starts a load.
     */
    private var stopHandled = false
    private var wasStopped = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                wasStopped = true
                // 避免多次加载
                if (!stopHandled) {
                    stopHandled = true
                    loadAd()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (wasStopped) {
                    // A set sdkReady flag suppresses exactly one show and is consumed here.
                    if (SdkHelper.sdkReady) {
                        SdkHelper.sdkReady = false
                    } else {
                        // Shown with no callback, so if the ad is not ready nothing is reported.
                        show(null)
                    }
                }
                wasStopped = false
            }
            else -> {}
        }
    }
}
