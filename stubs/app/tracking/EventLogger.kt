// Stand-in for the in-house analytics library's event logger (app.tracking.EventLogger), outside
// code not in the tree: the default event parameters, which platforms are on (each one whose SDK is
// present; SdkX once its component is injected), the record sink and the lifecycle calls that
// app.analytics.Analytics forwards (Umeng's page timing on resume and pause).
package app.tracking

import android.app.Activity
import com.ixtafen.sdkx.getSdkX
import com.umeng.analytics.MobclickAgent

class EventLogger(@JvmField val members: MutableSet<Any?>) {
    @JvmField
    val defaultParams: MutableMap<String, Any> = HashMap()

    @JvmField
    val sink = EventSink()

    val isFirebaseEnabled: Boolean get() = present("com.google.firebase.analytics.FirebaseAnalytics")
    val isUmengEnabled: Boolean get() = present("com.umeng.analytics.MobclickAgent")
    val isYfEnabled: Boolean get() = present("com.fineboost.sdk.dataacqu.YFDataAgent")
    val isSdkxEnabled: Boolean get() = runCatching { getSdkX() }.isSuccess

    fun onCreate(activity: Activity) {}

    fun onDestroy(activity: Activity) {}

    fun onResume(activity: Activity) {
        if (isUmengEnabled) MobclickAgent.onResume(activity)
    }

    fun onPause(activity: Activity) {
        if (isUmengEnabled) MobclickAgent.onPause(activity)
    }

    private fun present(name: String) = runCatching { Class.forName(name) }.isSuccess
}

/** Keeps the records of what was sent, newest last. */
class EventSink {
    @JvmField
    val records: MutableList<EventRecord> = java.util.concurrent.CopyOnWriteArrayList()

    fun record(event: EventRecord) {
        records.add(event)
    }
}
