/*
 * Runs one analytics operation as a callable: kind 0 sends an event, and any other kind sets a
 * user property. Event parameters are laid over the tracker's default parameters and sent to each
 * platform whose tracker flag and Platform.enabled flag are both set. User properties go to
 * Firebase and YF, either through the SDK-X client or directly, and are also stored under
 * "ew_analytics". Each platform that is reached ORs its bit (Firebase 1, Umeng 2, YF 4) into a
 * state mask, which DebugLog.code turns into the debug log code. Both paths then record an
 * EventRecord in the tracker's sink and notify AnalyticsHooks.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.debug.DebugLog
import app.hooks.AnalyticsHooks
import app.filewalk.BitmapDecoder
import app.tracking.EventRecord
import com.ixtafen.sdkx.EventEndPoint
import com.ixtafen.sdkx.getSdkX
import com.fineboost.sdk.dataacqu.YFDataAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.umeng.analytics.MobclickAgent

/**
 * payload must be a Map for kind 0 and a String for every other kind; anything else, including
 * null, fails at the cast in invoke.
 */
class AnalyticsAction(private val context: Context, private val eventName: String,
                      private val payload: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> {
            val tracker = Analytics.tracker
            val params = payload as Map<String, Any>
            // 克隆一个默认参数
            val mappedParam: MutableMap<String, Any> = kotlin.collections.HashMap(tracker.defaultParams)
            // Caller values are added after the defaults are copied, so they win on duplicate
            // keys: defaults {a=1} with params {a=2} send a=2, and the tracker's own defaults map
            // is left unchanged.
            mappedParam.putAll(params)
            var state = 0
            // 推送Firebase，执行log_event
            if (tracker.isFirebaseEnabled && Platform.FIREBASE.enabled) {
                val firebaseTracker = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                var key: String
                var value: Any
                // Bundle only has typed setters, so each value is dispatched on its runtime type;
                // any other type, such as a nested map, is stored as its toString() text.
                mappedParam.entries.forEach {
                    key = it.key
                    value = it.value
                    when (value) {
                        is Int -> bundle.putInt(key, value as Int)
                        is Long -> bundle.putLong(key, value as Long)
                        is Boolean -> bundle.putBoolean(key, value as Boolean)
                        is String -> bundle.putString(key, value as String)
                        is Float -> bundle.putFloat(key, value as Float)
                        is Double -> bundle.putDouble(key, value as Double)
                        else -> bundle.putString(key, value.toString())
                    }
                }
                firebaseTracker.logEvent(eventName, bundle)
                // The bits add up across platforms: if Firebase and YF are both reached but Umeng
                // is not, state ends as 1 or 4 = 5.
                state = state or 1
            }
            // 推送Umeng
            if (tracker.isUmengEnabled && Platform.UMENG.enabled) {
                MobclickAgent.onEventObject(context, eventName, mappedParam)
                state = state or 2
            }
            // 推送YF
            if (tracker.isYfEnabled && Platform.YIFAN.enabled) {
                YFDataAgent.trackEvents(eventName, mappedParam)
                state = state or 4
            }
            // 记录EventRecord
            val event = EventRecord(1, 1)
            tracker.sink.record(event)
            AnalyticsHooks.onTrack(context, eventName, mappedParam)
            // Debug output is written only while DebugLog has a current target.
            if (DebugLog.current() != null) {
                DebugLog.log(eventName, mappedParam, DebugLog.code(state))
            }
            // The explicit Unit makes both when branches return Unit, which invoke needs to
            // satisfy () -> Unit.
            Unit
        }
        else -> {
            // Every kind other than 0 lands here, so Platform.setUserProperty's kind 1 and any
            // other number take this path.
            val value = payload as String
            val tracker = Analytics.tracker
            val stringValue = value.toString()
            var state = 0
            // 执行firebase属性
            if (tracker.isFirebaseEnabled && Platform.FIREBASE.enabled) {
                // With SDK-X enabled, the raw value goes through it to the FIREBASE endpoint
                // instead of the Firebase SDK; bit 1 is set either way.
                if (tracker.isSdkxEnabled) getSdkX().setUserProperty(EventEndPoint.FIREBASE, eventName, value) else {
                    val firebaseTracker = FirebaseAnalytics.getInstance(context)
                    firebaseTracker.setUserProperty(eventName, stringValue)
                }
                state = state or 1
            }
            // 推送YF属性
            if (tracker.isYfEnabled && Platform.YIFAN.enabled) {
                // Without SDK-X, YF receives the property as a one-entry map {eventName: value}.
                // Umeng has no step in this branch, so bit 2 is never set here.
                if (tracker.isSdkxEnabled) getSdkX().setUserProperty(EventEndPoint.YF, eventName, value) else {
                    val property: Map<String, Any> = mapOf(eventName to value)
                    YFDataAgent.trackUserSet(property)
                }
                state = state or 4
            }
            // The value is stored at priority 400 in "ew_analytics" whether or not any platform
            // received it.
            val writer = BitmapDecoder.obtain(eventName, "ew_analytics", null, false)
            writer.entry.updateWithPriority(400, stringValue)
            writer.entry.syncState()
            // 记录EventRecord
            val event = EventRecord(1, 2)
            tracker.sink.record(event)
            AnalyticsHooks.onUserProperty(context, eventName, value.toString())
            if (DebugLog.current() != null) {
                // The debug line shows the property as name=value, for example level=3.
                DebugLog.log("设置用户属性", "$eventName=$stringValue", DebugLog.code(state))
            }
            Unit
        }
    }
}
