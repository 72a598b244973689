/*
 * Measures the gap between process ON_STOP and the following ON_START with elapsedRealtime, which
 * keeps counting while the device sleeps, and sends a counting event through SdkController.
 */
package com.ixtafen.ads

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixtafen.sdkx.EventEndPoint
import app.ads2.SdkController

// Reports a hot launch when the app comes back after at least 3 seconds in the background
class LifecycleObserver: LifecycleEventObserver {
    /**
     * The MAX_VALUE sentinel makes the gap negative before any stop, so a cold start sends
     * nothing; resetting it after a report means each stop can count once.
     */
    private var lastStopTime = Long.MAX_VALUE
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val time = SystemClock.elapsedRealtime() - lastStopTime
                // Stopping at 10,000 ms and starting at 12,500 ms gives 2,500 ms, too short; the
                // stop time is kept in that case.
                if (time >= 3000) {
                    lastStopTime = Long.MAX_VALUE
                    SdkController.trackEvent(EventEndPoint.YF, "counting", mapOf(
                        "target_key" to "hot_launch"
                    ))
                }
            }
            Lifecycle.Event.ON_STOP -> {
                lastStopTime = SystemClock.elapsedRealtime()
            }
            else -> {}
        }
    }
}
