package app.filewalk

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.state.PreferenceState
import app.statepool.HistoryManager
import com.ixtafen.color.App
import java.io.InputStream
import l0.CountryCodeNormalizer

object BitmapDecoder {
    /** The app's preferences file [name], or null before the app has started. */
    @JvmStatic
    fun sharedPreferences(name: String): SharedPreferences? =
        App.instance?.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The state kept under [key] in the preferences file [spName], loaded from it; [defaultValue]
     * stands until a value is stored.
     */
    @JvmStatic
    fun obtain(key: String, spName: String, defaultValue: Any?, shared: Boolean): HistoryManager {
        val state = PreferenceState(key, spName)
        state.value = defaultValue
        val holder = HistoryManager(state)
        state.attach(holder)
        state.load()
        return holder
    }

    @JvmStatic
    fun decode(context: Context, input: InputStream, options: BitmapFactory.Options?): Bitmap =
        BitmapFactory.decodeStream(input, null, options)!!

    /** The country of a time-zone id, or null when it names none. */
    @JvmStatic
    fun normalizeTimeZone(zoneId: String?): String? = CountryCodeNormalizer.normalize(zoneId)
}
