package settings

import android.content.Context

/** A long value kept in the "ew_policy" preferences, with a default for when none is stored. */
class LongSetting(context: Context, private val key: String = "auth_setting") {
    private val prefs = context.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)
    private var defaultValue = 0L

    fun setDefault(value: Long) {
        defaultValue = value
    }

    fun read(): Long = try {
        prefs.getLong(key, defaultValue)
    } catch (e: Exception) {
        defaultValue
    }
}
