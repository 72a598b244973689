/*
 * Keeps one shared EventLogger, built with an empty HashSet, and forwards the four Activity
 * lifecycle callbacks to it; AnalyticsAction reads its flags, defaults and sink.
 */
package app.analytics

import android.app.Activity
import app.tracking.EventLogger

object Analytics {
    @JvmField
    val tracker = EventLogger(HashSet())

    @JvmStatic
    fun onCreate(activity: Activity) {
        tracker.onCreate(activity)
    }

    @JvmStatic
    fun onDestroy(activity: Activity) {
        tracker.onDestroy(activity)
    }

    @JvmStatic
    fun onPause(activity: Activity) {
        tracker.onPause(activity)
    }

    @JvmStatic
    fun onResume(activity: Activity) {
        tracker.onResume(activity)
    }
}
