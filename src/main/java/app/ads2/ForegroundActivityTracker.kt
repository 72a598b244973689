/*
 * Keeps SdkHelper.currentActivity pointed at the app's latest created, started or resumed
 * Activity, and skips activities whose class name matches an excluded package string.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle

class ForegroundActivityTracker : BaseActivityLifecycleCallbacks() {
    /**
     * 类名中含有这些包名的 Activity（多为广告 SDK 与系统组件）不记为当前 Activity。
     */
    val excludedPackagePrefixes = listOf(
        "com.bytedance",
        "com.mbridge",
        "com.anythink",
        "cn.com.chinatelecom",
        "cn.m4399",
        "com.kwad",
        "com.qq",
        "com.ss.android",
        "com.tencent",
        "com.huawei",
        "com.baidu",
        "com.google",
        "com.android",
        "com.applovin",
        "com.chartboost",
        "com.inmobi",
        "com.facebook",
        "com.vungle",
        "com.smaato",
        "com.adcolony",
        "com.ironsource",
        "com.fyber",
        "com.unity3d",
        "com.alxad",
        "com.amazon",
        "net.pubnative.lite",
        "sg.bigo.ads",
        "io.bidmachine",
        "com.mobilefuse",
    )

    /**
     * 不在排除列表中的 Activity 记为当前 Activity。
     */
    fun trackCurrentActivity(activity: Activity) {
        val name = activity.javaClass.name
        // Uses contains rather than a prefix check, so a name that holds any listed string
        // anywhere is skipped, and an excluded Activity leaves the previous value in place.
        for (pattern in excludedPackagePrefixes) {
            if (name.contains(pattern)) return
        }
        // Until this runs with a non-excluded Activity, currentActivity stays uninitialized.
        SdkHelper.currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        trackCurrentActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        trackCurrentActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        trackCurrentActivity(activity)
    }
}
