/*
 * Process-wide state and helpers for the SDK: the tracked current Activity, network and init
 * flags, a string key-value store, and logging gated by system properties read when the object is
 * first used. Other classes in this package read and write these fields directly.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.ContextCompat
import app.dispatch2.PolicyDialogTask
import app.runtime.BoundedExecutor
import com.adjust.sdk.AdjustAttribution
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object SdkHelper {

    lateinit var currentActivity: Activity
    var sdkReady = false
    /**
     * Each flag is true if either property reads 1, true or on, ignoring case.
     */
    val debugEnabled = isSystemPropertyEnabled("debug.sdkx.test") ||
            isSystemPropertyEnabled("debug.ixtafen.test")
    val logEnabled = isSystemPropertyEnabled("debug.sdkx.log") ||
            isSystemPropertyEnabled("debug.ixtafen.log")
    var networkAvailable = true
    val networkCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    val dispatchQueue = BoundedExecutor(2)
    val sharedValues = LinkedHashMap<String, String>()
    var initSucceeded = false
    var adjustAttribution: AdjustAttribution? = null
    var sdkVersion = ""
    var mediationUniqueId = ""
    var region = "oversea"

    fun requireActivity(): Activity = currentActivity

    /**
     * 执行 block；出错时记录日志并转去执行 fallback。
     */
    fun safeRun(fallback: () -> Unit, block: () -> Unit) {
        // Catches every Throwable, including Errors; the fallback runs after logging, and
        // exceptions thrown by the fallback itself are not caught.
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            logInfo("safeRun err:" + e.message)
            fallback()
        }
    }

    fun runSafe(block: () -> Unit) {
        safeRun({}, block)
    }

    @JvmStatic
    fun getSharedValue(key: String): String {
        // A missing key yields an empty string rather than null.
        return sharedValues[key] ?: ""
    }

    private fun getSystemProperty(key: String): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            // Reflection is needed because SystemProperties is hidden API; any failure gives an
            // empty result, so the flag reads false.
            method.invoke(null, key).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun isSystemPropertyEnabled(key: String): Boolean {
        return getSystemProperty(key).lowercase(Locale.ROOT) in listOf("1", "true", "on")
    }

    @JvmStatic
    fun String.isNonEmpty(): Boolean {
        // Also returns false for the literal placeholder "dummy".
        return length > 0 && this != "dummy"
    }

    fun logInfo(message: String) {
        if (logEnabled) {
            Log.i("SdkX", message)
        }
    }

    fun logError(message: String) {
        if (logEnabled) {
            Log.e("SdkX", message)
        }
    }

    fun Context.getPrefs(): SharedPreferences {
        // Every caller of getPrefs shares this one private preferences file.
        return getSharedPreferences(".ads", Context.MODE_PRIVATE)
    }

    fun putSharedValue(key: String, value: String) {
        sharedValues[key] = value
    }

    fun Context.postToMainExecutor(show: Boolean) {
        ContextCompat.getMainExecutor(this).execute(PolicyDialogTask(this, 1, show))
    }
}
