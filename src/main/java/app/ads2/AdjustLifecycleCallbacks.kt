/*
 * Forwards each activity pause and resume to Adjust once it is registered for activity lifecycle
 * callbacks.
 */
package app.ads2

import android.app.Activity

import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : BaseActivityLifecycleCallbacks() {

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }
}
