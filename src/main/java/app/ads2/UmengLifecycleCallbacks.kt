/*
 * Forwards each activity resume and pause, with its activity, to the Umeng analytics agent.
 */
package app.ads2

import android.app.Activity

import com.umeng.analytics.MobclickAgent

class UmengLifecycleCallbacks : BaseActivityLifecycleCallbacks() {
    override fun onActivityPaused(activity: Activity) {
        MobclickAgent.onPause(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        MobclickAgent.onResume(activity)
    }
}
