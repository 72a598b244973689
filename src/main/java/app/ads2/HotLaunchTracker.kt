/*
 * Sends a counting event with target_key hot_launch when the process starts at least 3000 ms after
 * its last stop. Because lastStopTime starts at 0, the first start also counts once the device has
 * been up 3000 ms.
 */
package app.ads2

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads2.SdkController as EventTracking
import com.ixtafen.sdkx.EventEndPoint

class HotLaunchTracker : LifecycleEventObserver {
    var lastStopTime = 0L

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val duration = SystemClock.elapsedRealtime() - lastStopTime
                if (duration >= 3000) {
                    // MAX_VALUE makes later durations negative, so repeated starts count nothing
                    // until an ON_STOP records a new time.
                    lastStopTime = Long.MAX_VALUE
                    EventTracking.trackEvent(EventEndPoint.YF, "counting", mapOf(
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
