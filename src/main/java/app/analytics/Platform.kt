/*
 * Each constant runs an AnalyticsAction with only its own enabled flag switched on, so during that
 * call only that platform passes the Platform check. Kind 0 logs an event and kind 1 sets a user
 * property.
 */
package app.analytics

import android.content.Context

enum class Platform(id: Int) {
    FIREBASE(1),
    UMENG(2),
    YIFAN(4);

    @JvmField
    var enabled = false

    // 仅在执行期间启用当前平台
    private fun onlyThisPlatform(action: () -> Unit) {
        enabled = true
        action.invoke()
        enabled = false
    }

    fun logEvent(context: Context, eventName: String, params: Map<String, Any>) {
        onlyThisPlatform(AnalyticsAction(context, eventName, params, 0))
    }

    fun setUserProperty(context: Context, name: String, value: String) {
        onlyThisPlatform(AnalyticsAction(context, name, value, 1))
    }
}
