/*
 * Gathers the stream, preference, URI and date helpers used across the UI. openStream2 turns a Uri
 * into an InputStream by its scheme. Its zip branch relies on openEntry, whose returned stream
 * owns the ZipFile and closes it on close. toUri and getLocalString2 both treat text after a '^'
 * as a suffix to drop before use. The object also holds one DES cipher in decrypt mode, built on
 * first access.
 */
package app.color.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.preference.PreferenceManager
import app.brush.StringTranslator
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FilterInputStream
import java.io.InputStream
import java.net.URL
import java.util.Calendar
import java.util.zip.ZipFile
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object IoUtils {

    /**
     * Created once, on first access to IoUtils, and shared by every caller.
     */
    val desCipher: Cipher = Cipher.getInstance("DES").apply {
        // replace with the real DES key
        val key = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
        init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "DES"))
    }

    /** The entry's stream from the archive; closing it closes the archive too. */
    fun openEntry(file: File, entryName: String): InputStream {
        // Opened here but owned by the returned stream; on success it stays open until that stream
        // is closed.
        val zipFile = ZipFile(file)
        try {
            return object : FilterInputStream(zipFile.getInputStream(zipFile.getEntry(entryName))!!) {
                override fun close() {
                    try {
                        super.close()
                    } finally {
                        zipFile.close()
                    }
                }
            }
        } catch (e: Exception) {
            // If the entry is missing, getEntry gives null and the !! throws, so the archive is
            // closed here before the error is passed on.
            zipFile.close()
            throw e
        }
    }

    fun getDefaultPrefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)!!

    fun getPrefs(context: Context): SharedPreferences {
        // A private file named ".pref", separate from the default preferences returned above.
        return context.getSharedPreferences(".pref", Context.MODE_PRIVATE)
    }

    fun getLocalString2(key: String): String {
        // Only the text before the first '^' is translated, so "title^extra" becomes
        // translate("title"); a key without '^' is passed whole.
        return StringTranslator.translate(key.split("^")[0])
    }

    /**
     * Counts days from t2 to t1. When t1 is earlier, the result is the elapsed time in whole days,
     * negative and truncated toward zero. Otherwise it is also elapsed whole days across a year
     * boundary, but within one calendar year it is the day-of-year difference: t1 at 00:30 on day
     * 101 and t2 at 23:30 on day 100 give 1, though only an hour passed.
     */
    fun daysBetween(t1: Long, t2: Long): Int {
        return if (t1 < t2) {
            ((t1 - t2) / (24 * 60 * 60 * 1000)).toInt()
        } else {
            // Both instants are read in the device's default time zone.
            val c = Calendar.getInstance()

            c.timeInMillis = t1
            val year1 = c.get(Calendar.YEAR)
            val day1 = c.get(Calendar.DAY_OF_YEAR)

            c.timeInMillis = t2
            val year2 = c.get(Calendar.YEAR)
            val day2 = c.get(Calendar.DAY_OF_YEAR)
            if (year1 > year2) {
                ((t1 - t2) / (24 * 60 * 60 * 1000)).toInt()
            } else {
                (day1 - day2)
            }
        }
    }

    @JvmName("stringToUri")
    fun String.toUri(asFile: Boolean): Uri {
        return if (asFile) {
            Uri.fromFile(File(this))
        } else {
            // The check below ignores a '^' at index 0, as well as a string with none.
            val parameterStart = indexOf('^')
            val href= if (parameterStart > 0) {
                // Drops the span from '^' up to the next '.', so "pics/rose^v2.png" parses as
                // "pics/rose.png".
                substring(0, parameterStart) + substring(indexOf(".", parameterStart))
            } else {
                this
            }
            Uri.parse(href)
        }
    }

    fun openStream2(context: Context, uri: Uri): InputStream {
        // A Uri without a path fails here with a NullPointerException.
        val path = uri.path!!
        // Drops the first character of the path, normally the leading '/', so "/a/b.png" becomes
        // "a/b.png".
        val path2 = uri.path!!.substring(1, path.length)
        return when(uri.scheme) {
            "file" -> FileInputStream(path2)
            "http", "https" -> {
                val url = URL(uri.toString())
                url.openStream()!!
            }
            "content" -> context.contentResolver.openInputStream(uri)!!
            "zip" -> {
                // The pack name is the entry name without its extension and without "-color":
                // entry "rose-color.png" is read under its full name from the pack file "rose" in
                // the pack directory.
                val name = path2.substring(0, path2.lastIndexOf("."))
                val name2 = name.replace("-color", "")
                val file = File(PicturePaths.getPackDir(context), name2)
                if (file.exists()) {
                    openEntry(file, path2)
                } else {
                    throw FileNotFoundException("${file.name} not found")
                }
            }
            "asset" -> {
                context.assets.open(path2)!!
            }
            else -> throw RuntimeException("not support scheme ${uri.scheme}")
        }
    }

    @JvmStatic
    fun toUri(path: String, asFile: Boolean): Uri = path.toUri(asFile)

    // Reads the whole stream as text; the stream is left open for the caller.
    @JvmStatic
    fun streamToString(input: InputStream): String = String(input.readBytes(), Charsets.UTF_8)

    // Closes the stream if one was opened, logging (not throwing) a failure with the given message.
    @JvmStatic
    fun closeOrLog(closeable: java.io.Closeable?, message: String) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: java.io.IOException) {
                // The failure is logged under the "FirebaseCrashlytics" tag and not rethrown.
                android.util.Log.e("FirebaseCrashlytics", message, e)
            }
        }
    }

}
