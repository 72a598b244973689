// Stand-in for the in-house analytics library's hooks (app.hooks.AnalyticsHooks), outside code not
// in the tree, told of each event and user property that was sent: no hook is installed here.
package app.hooks

import android.content.Context

object AnalyticsHooks {
    @JvmStatic
    fun onTrack(context: Context, eventName: String, params: Map<String, Any>) {}

    @JvmStatic
    fun onUserProperty(context: Context, name: String, value: String) {}
}
