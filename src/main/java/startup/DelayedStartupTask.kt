/*
 * Runs one deferred startup action per instance, picked by the taskId given at construction, and
 * does so synchronously on whatever thread calls run. Most ids forward to a single static call,
 * while two do local work: one reads server time from the Date header of a HEAD request and stores
 * it with a monotonic timestamp, and one gathers usage counters into a map handed to the
 * Crashlytics core executor.
 */
package startup

import logging.AppLogger as Logger2

import android.os.SystemClock

import app.util.AppConfig
import app.util.AppHelper

import app.touch.HistoryManager

import app.color.ui.IoUtils

import com.amazon.device.ads.DtbDeviceRegistration
import com.applovin.impl.n7_2
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.iap.`InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2`
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.media.Jh
import com.inmobi.media.tk
import com.inmobi.media.w3_2
import com.inmobi.media.x5_2
import com.inmobi.media.zk
import com.inmobi.sdk.InMobiSdk

import crashreport.CoreTask

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.internal.Ref.IntRef

import okhttp3.Request

/**
 * Runs one of several deferred startup actions, chosen by [taskId].
 */
class DelayedStartupTask(val taskId: Int) : Runnable {

    /**
     * Ids 0 through 28 each map to one call; any other value, negatives included, falls to the
     * else branch, so taskId 40 runs ModelManager.c().
     */
    override fun run() {
        when (taskId) {
            0 -> { MetadataIndexer.a() }
            1 -> { SuggestedEventsManager.a() }
            2 -> { dns() }
            3 -> { reportCustomKeys() }
            4 -> {
                // Only reads the field; the value is not used.
                val flag = ColorByNumberActivity_.stateFlag
            }
            5 -> { ANRDetector.a() }
            6 -> { Jh.c() }
            7 -> { tk.b() }
            8 -> { w3_2.a() }
            9 -> { x5_2.F() }
            10 -> { x5_2.J() }
            11 -> { x5_2.L() }
            12 -> { x5_2.N() }
            13 -> { x5_2.H() }
            14 -> { x5_2.D() }
            15 -> { zk.d() }
            16 -> { InMobiSdk.b() }
            17 -> { DtbDeviceRegistration.a() }
            18 -> { n7_2.c() }
            19 -> { AnalyticsUserIDStore.a() }
            20 -> { AppEventQueue.f() }
            21 -> { AppEventQueue.e() }
            22 -> { AppEventsLoggerImpl.Companion.b() }
            23 -> { UserDataStore.c() }
            24 -> { `InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2`.b() }
            25 -> { `InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2`.a() }
            26 -> { InAppPurchaseAutoLogger.b() }
            27 -> { InAppPurchaseAutoLogger.a() }
            28 -> { ActivityLifecycleTracker.c() }
            else -> { ModelManager.c() }
        }
    }

    /**
     * Any exception, whether from the network, a missing Date header or a parse failure, is caught
     * and printed, leaving the stored time fields unchanged.
     */
    private fun dns() {
        System.currentTimeMillis()
        val request = Request.Builder().url(localserver.Hosts.url("https://www.apple.com")).head().build()
        try {
            // Server time is taken from the Date header of a HEAD request.
            val httpTask = AppConfig.httpClient.newCall(request)
            val response = httpTask.execute()
            val date = response.header("Date")
            // Locale.US keeps English day and month names parseable whatever the device locale is.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            // A missing Date header makes date!! throw NullPointerException, which the catch below
            // handles.
            val serverTime = format.parse(date!!).time
            AppConfig.serverTime = serverTime
            // Paired with serverTime so elapsed time since the fetch can be measured on a clock
            // that wall-clock changes do not move.
            AppHelper.syncedAt = SystemClock.elapsedRealtime()
            AppHelper.fetchedServerTime = serverTime
            Logger2.log("serverTime fetch:${AppConfig.serverTime}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportCustomKeys() {
        val hm = HashMap<String, String>()
        val data = IntRef()
        // The IntRef starts at 0, so if invoke throws, threadsCount is reported as 0.
        val t = HistoryManager(data, 1)
        // Only reads the field; the value is not used.
        val cipher = IoUtils.desCipher
        try {
            t.invoke()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        hm["threadsCount"] = data.element.toString()
        // Computed as lastPromptTime plus (now minus nextPromptTime), e.g. 1000 + (5000 - 4000) =
        // 2000.
        hm["todayActiveTime"] = (AppHelper.lastPromptTime + (System.currentTimeMillis() - AppHelper.nextPromptTime)).toString()
        // Prefix increment updates the shared counter first, so a count of 3 becomes 4 and "4" is
        // stored.
        hm["todayPlayCount"] = (++AppHelper.adShowCount).toString()
        val core = FirebaseCrashlytics.a().a
        if (hm.isNotEmpty()) {
            // The map goes to the core's primary executor as CoreTask kind 5, so it is handled
            // asynchronously after this method returns.
            core.executors.primary.submit(CoreTask(5, core, hm))
        }
    }
}
