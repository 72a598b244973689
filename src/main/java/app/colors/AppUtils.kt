/*
 * Holds unrelated static helpers: parsing a URL query string into Parameters, trimming by index,
 * checking a response's byte count, finding a device country code from several fallback sources,
 * loading a grid of saved colors, logging to standard error and opening the pattern list screen.
 * parseQuery scans the raw string and hands each '&'-separated segment to parseQueryPart, which
 * trims the name and value with trimStartIndex and trimEndIndex before adding them to a shared
 * ParamsBuilder. getCountryCode tries its sources in a fixed order and returns the first non-empty
 * result.
 */
package app.colors

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.icu.util.TimeZone
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Time
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import app.brush2.ColorItem
import app.filewalk.BitmapDecoder
import base.FormConstants
import com.ixtafen.color.home.PatternListActivity
import com.safedk.android.utils.Logger
import http.EmptyQuery
import http.HttpMethod
import http.MapParameters
import http.Parameters
import http.ParamsBuilder
import http.UrlCodec
import java.lang.reflect.InvocationTargetException
import java.time.ZoneId
import java.util.Locale
import text.CharSequences

abstract class AppUtils {
    companion object {
        // True as soon as a non-ASCII character or a letter occurs.
        @JvmStatic
        fun containsLetter(str: String): Boolean {
            // Scans from left to right and stops at the first match; an empty string, or one with
            // only ASCII non-letters, returns false.
            var z = false
            var i = 0
            while (true) {
                if (i >= str.length) {
                    break
                }
                val c = str[i]
                if (c.code >= 128 || Character.isLetter(c)) {
                    z = true
                    break
                } else {
                    i++
                }
            }
            return z
        }

        /**
         * Adds one segment, str[startIndex, endIndex2), to builder, where endIndex is the position
         * of the segment's first '=' or -1 if there is none. Without '=', the trimmed segment goes
         * to putValue with FormConstants.EMPTY_VALUES. With '=', the trimmed name and value go to
         * put. If the trimmed name is empty, nothing is added, so " =x" is dropped. When decode is
         * true, each part goes through UrlCodec.decode instead of substring.
         */
        @JvmStatic
        fun parseQueryPart(
            builder: ParamsBuilder,
            str: String,
            startIndex: Int,
            endIndex: Int,
            endIndex2: Int,
            decode: Boolean
        ) {
            if (endIndex == -1) {
                val nameStart: Int = trimStartIndex(startIndex, endIndex2, str)
                val nameEnd: Int = trimEndIndex(nameStart, endIndex2, str)
                if (nameEnd > nameStart) {
                    builder.putValue(
                        FormConstants.EMPTY_VALUES,
                        if (decode) UrlCodec.decode(
                            nameStart,
                            nameEnd,
                            12,
                            str,
                            false
                        ) else str.substring(nameStart, nameEnd)
                    )
                    return
                }
                return
            }
            val nameStart: Int = trimStartIndex(startIndex, endIndex, str)
            val nameEnd: Int = trimEndIndex(nameStart, endIndex, str)
            if (nameEnd > nameStart) {
                val name = if (decode) UrlCodec.decode(
                    nameStart,
                    nameEnd,
                    12,
                    str,
                    false
                ) else str.substring(nameStart, nameEnd)
                // The value starts one past the '='. For "a = 1 " with '=' at 2 and the end at 6,
                // the name trims to 0..1 ("a") and the value trims from 3..6 to 4..5 ("1"). "a="
                // stores an empty value.
                val valueStart: Int = trimStartIndex(endIndex + 1, endIndex2, str)
                val valueEnd: Int = trimEndIndex(valueStart, endIndex2, str)
                val value = if (decode) UrlCodec.decode(
                    valueStart,
                    valueEnd,
                    8,
                    str,
                    true
                ) else str.substring(valueStart, valueEnd)
                builder.put(name, value)
            }
        }

        /**
         * Returns the first index in [startIndex, endIndex) whose character
         * AbstractHelper.isWhitespace rejects, or endIndex if all of them are whitespace.
         */
        @JvmStatic
        fun trimStartIndex(startIndex: Int, endIndex: Int, str: CharSequence): Int {
            var i: Int = startIndex
            while (i < endIndex && AbstractHelper.isWhitespace(str[i])) {
                i += 1
            }
            return i
        }

        /**
         * Steps back while the preceding character is whitespace and never goes below startIndex.
         * The result is an exclusive end, so " a " with start 1 and end 3 gives 2.
         */
        @JvmStatic
        fun trimEndIndex(startIndex: Int, endIndex: Int, str: CharSequence): Int {
            var i: Int = endIndex
            while (i > startIndex && AbstractHelper.isWhitespace(str[i - 1])) {
                i -= 1
            }
            return i
        }

        /**
         * Does nothing when no length was declared (null or negative) or for HEAD, whose responses
         * carry no body. Otherwise it throws when the counts differ, for example 10 declared and 8
         * received.
         */
        @JvmStatic
        fun checkContentLength(length: Long?, received: Long, method: HttpMethod) {
            if (length == null || length < 0 || method == HttpMethod.HEAD) {
                return
            }
            if (length != received) {
                val s1 = "Content-Length mismatch: expected ${length} bytes, but received $received bytes"
                val s = s1
                throw IllegalStateException(s.toString())
            }
        }

        @JvmStatic
        fun requireNotNull(value: Any?, lazyMessage: String) {
            if (value == null) {
                throw NullPointerException(lazyMessage.toString())
            }
        }

        /**
         * 获取当前设备的国家码
         *
         * @param context Context
         * @return 大写国家码
         */
        @JvmStatic
        fun getCountryCode(context: Context): String {
            var countryCode: String? = null
            // First source is a debug system property, read by reflection on the hidden
            // SystemProperties class. Reflection failures are printed, and the next source is
            // tried.
            try {
                val clz = Class.forName("android.os.SystemProperties")
                val method = clz!!.getMethod("get", String::class.java)
                val obj = method!!.invoke(null, "debug.ixtafen.country")
                if (obj != null) {
                    countryCode = obj.toString()
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }
            if (countryCode != null && countryCode.isNotEmpty()) {
                return countryCode.uppercase(Locale.ROOT)
            }
            // Second source is the country of the registered network. A missing TelephonyManager
            // or an exception falls through to the next source.
            val tm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (tm != null) {
                try {
                    val networkCountryIso = tm.getNetworkCountryIso()
                    if (!TextUtils.isEmpty(networkCountryIso)) {
                        countryCode = networkCountryIso.uppercase(Locale.ROOT)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            if (countryCode != null && countryCode.length > 0) {
                return countryCode
            }
            // Third source is the default time zone id: from ZoneId on API 26 and up, from ICU
            // TimeZone on 24–25, and from Time.getCurrentTimezone if still empty.
            // BitmapDecoder.normalizeTimeZone turns it into the candidate code.
            var tz: String? = null
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    tz = ZoneId.systemDefault().getId()
                } else if (Build.VERSION.SDK_INT >= 24) {
                    tz = TimeZone.getDefault()!!.getID()
                }
                if (TextUtils.isEmpty(tz)) {
                    tz = Time.getCurrentTimezone()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            countryCode = BitmapDecoder.normalizeTimeZone(tz)
            // When that gives null, persist.sys.timezone is read by reflection and normalized the
            // same way. Any failure there is swallowed and leaves p null.
            if (countryCode == null) {
                var p: String? = null
                try {
                    val cls = Class.forName("android.os.SystemProperties")
                    p = cls.getMethod("get", String::class.java, String::class.java)
                        .invoke(cls, "persist.sys.timezone", null) as String?
                } catch (t: Throwable) {
                }
                countryCode = BitmapDecoder.normalizeTimeZone(p)
            }
            if (countryCode != null && countryCode.length > 0) {
                return countryCode
            }
            // Fourth source is the SIM's country, uppercased.
            val simTm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (simTm != null) {
                try {
                    val countryIso = simTm.simCountryIso
                    if (!TextUtils.isEmpty(countryIso)) {
                        countryCode = countryIso.uppercase(Locale.ROOT)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            if (countryCode != null && countryCode.length > 0) {
                return countryCode
            }
            // Last source is the country of the first configured locale, which can be an empty
            // string.
            val conf = context.resources.configuration
            val loc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                conf.getLocales().get(0)
            } else {
                @Suppress("DEPRECATION")
                conf.locale
            }
            return loc.country.uppercase(Locale.getDefault())
        }

        /**
         * Builds a new grid of 12 groups with 10 ColorItems each. Every slot is keyed by
         * PairKeys.pairKey of its group and slot index, and slots that were never saved read as 0,
         * so no element is left null.
         */
        @JvmStatic
        fun loadCustomColors(context: Context): Array<Array<ColorItem?>?> {
            val preferences: SharedPreferences =
                context.getSharedPreferences("customColors", Context.MODE_PRIVATE)
            val result = arrayOfNulls<Array<ColorItem?>>(12)
            (0..11).forEach {
                result[it] = arrayOfNulls(10)
                val group = result[it]!!
                group.indices
                    .forEach { j ->
                        group[j] = ColorItem(
                            preferences.getInt(androidx.compose.animation.PairKeys.pairKey(it, j, "_", "_"), 0)
                        )
                    }
            }
            return result
        }

        /**
         * Creates a [Parameters] instance from the specified [query].
         *
         * Note: If query has more than 1000 parameters, only 1000 first ones will be used.
         */
        @JvmStatic
        fun parseQuery(query: String): Parameters {
            if (CharSequences.lastIndex(query) < 0) {
                return EmptyQuery.INSTANCE
            }

            // startIndex marks the start of the current segment, equalIndex its first '=' or -1,
            // and count how many segments an '&' has already flushed.
            val builder = AbstractHelper.newParamsBuilder()
            val lastIndex = CharSequences.lastIndex(query)
            var count = 0
            var index = 0
            var startIndex = 0
            var equalIndex = -1
            m@ while (true) {
                when {
                    // This is checked before the character is read, so after the 1000th '&' the
                    // scan stops and the rest of the string is ignored.
                    count == 1000 -> break@m
                    query[index] == '&' -> {
                        parseQueryPart(
                            builder,
                            query,
                            startIndex,
                            equalIndex,
                            index,
                            false
                        )
                        startIndex = index + 1
                        ++count
                        equalIndex = -1
                    }

                    // Only the first '=' splits name from value, so "a=b=c" maps a to "b=c".
                    query[index] == '=' && equalIndex == -1 -> {
                        equalIndex = index
                    }
                }
                // Stopping at lastIndex leaves the last segment, which has no closing '&', to the
                // flush below.
                if (index == lastIndex) {
                    break@m
                }
                ++index
            }

            // For "a=1&b", the '&' at 3 flushed a=1, and here "b" is passed with equalIndex -1. A
            // trailing '&' leaves an empty segment that adds nothing.
            if (count != 1000) {
                parseQueryPart(
                    builder,
                    query,
                    startIndex,
                    equalIndex,
                    query.length,
                    false
                )
            }
            return MapParameters(builder.values)
        }

        @JvmStatic
        fun logMessage(message: String) {
            System.err.println("SLF4J: " + message);
        }

        /**
         * Prints the message, a fixed header line and the throwable's stack trace; printStackTrace
         * also writes to standard error.
         */
        @JvmStatic
        fun logError(msg: String, throwable: Throwable) {
            System.err.println(msg);
            System.err.println("Reported exception:");
            throwable.printStackTrace();
        }

        /**
         * Starts PatternListActivity with type and name as the EXTRA_TYPE and EXTRA_NAME extras;
         * name may be null.
         */
        @JvmStatic
        fun openPatternList(context: Context, type: Int, name: String?) {
            val intent = Intent(context, PatternListActivity::class.java)
            intent.putExtra("EXTRA_TYPE", type)
            intent.putExtra("EXTRA_NAME", name)
            startActivityLogged(context, intent)
        }

        /**
         * Logs a fixed call marker through Logger.d before the null check, so the line is logged
         * even when intent is null and nothing starts.
         */
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    abstract fun createAnimator(view: View?, index: Int): ViewPropertyAnimator
    abstract fun getItemCount(): Int
    abstract fun getMarginOffset(view: View?, layoutParams: ViewGroup.MarginLayoutParams): Int

}
