/*
 * Shows a BaseFullScreenAd when the app comes back to the foreground. Process ON_STOP marks the
 * app as backgrounded and starts a preload, and the next ON_RESUME shows the ad unless the skip
 * flag is set, in which case the flag is cleared instead.
 */
package com.ixtafen.ads

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixtafen.sdkx.AdListener
import core.BaseFullScreenAd

class HotSplashAd(
    activity: Activity,
    adUnitId: String,
    listener: AdListener
): BaseFullScreenAd(activity, adUnitId, listener), LifecycleEventObserver {
    private var wasStopped = false
    /**
     * Never reset, so preload runs only on the first stop of this instance.
     */
    private var reloadRequested = false

    init { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            // Reacts to ON_RESUME, so the ad is shown once the app is fully in front again.
            Lifecycle.Event.ON_RESUME -> {
                if (wasStopped) {
                    if (isSkipNextSplash()) {
                        setSkipNextSplash(false)
                    } else {
                        show()
                    }
                }
                wasStopped = false
            }
            Lifecycle.Event.ON_STOP -> {
                wasStopped = true
                if (!reloadRequested) {
                    reloadRequested = true
                    preload()
                }
            }
            else -> {}
        }
    }
}
