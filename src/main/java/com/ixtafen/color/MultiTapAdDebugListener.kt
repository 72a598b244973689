/*
 * Opens the ad debugger when three taps arrive with no more than 300 ms between consecutive ones,
 * keeping a sliding window of the last three tap times.
 */
package com.ixtafen.color

import android.os.SystemClock
import android.view.View
import com.ixtafen.sdkx.getAds
import logging.AppLogger

class MultiTapAdDebugListener(val activity: AboutActivity) : View.OnClickListener {

    val tapTimestamps = LongArray(3)

    override fun onClick(v: View) {
        System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.size - 1)
        tapTimestamps[tapTimestamps.size - 1] = SystemClock.elapsedRealtime()
        for (i in 1 until tapTimestamps.size) {
            // The array starts as zeros, so the first two taps always fail this gap check.
            if (tapTimestamps[i] - tapTimestamps[i - 1] > 300) {
                return
            }
        }
        getAds().apply {
            showDebugger(activity)
            AppLogger.log("showAdDebugger")
        }
    }

}
