/*
 * Helpers shared across the app: preference stores, memory queries, opening input streams by URI
 * scheme, locale lookups of keys in a lazily loaded JSON table, logging, a thread count, a day
 * difference and decryption of streams or byte arrays. The translation helpers read the shared
 * volatile langJson, which toLocal asks ColorByNumberDataSource.init() to fill when it is null.
 * Stream decryption and decrypt both reuse one DES Cipher object built in decrypt mode when the
 * file is initialised.
 */
@file:JvmName("UtilsKt")

package com.ixtafen.colorbynumber

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Process
import android.preference.PreferenceManager
import app.color.ui.IoUtils
import com.ixtafen.util.Logs
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

const val PREF_HINTS="hints"

internal fun systemPreferences(context: Context?): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
/**
 * The private ".pref" file is a separate store from the default preferences above, so keys written
 * in one are not seen in the other.
 */
internal fun defaultPreferences(context: Context): SharedPreferences = context.getSharedPreferences(".pref", Context.MODE_PRIVATE)
internal inline fun Activity.isFinishOrDestroyed():Boolean{
    return isFinishing || isDestroyed
}


/**
 * A new MemoryInfo is queried from ActivityManager on every call, so lowMemory reflects the
 * current state.
 */
internal fun Context.memoInfo(): ActivityManager.MemoryInfo {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo
}

internal fun Context.lowMemory()= memoInfo().lowMemory

const val SCHEMA_HTTP="http"
const val SCHEMA_ZIP="zip"
private const val SCHEMA_HTTPS="https"
private const val SCHEMA_ASSET="asset"
private const val SCHEMA_FILE="file"
private const val SCHEMA_CONTENT="content"
internal fun Uri.openStream(context: Context): InputStream {
    val name = path!!.substring(1, path!!.length)
    return when (scheme) {
        SCHEMA_ZIP -> {
            // the archive is named after the entry, without extension and "-color" suffix
            val zipName = name.substring(0, name.lastIndexOf(".")).replace("-color", "")
            val file = File(workDataDir(context),zipName)
            if (file.exists()) {
                IoUtils.openEntry(file, name)
            } else {
                throw FileNotFoundException(file.name + " not found")
            }
        }
        SCHEMA_FILE -> {
            FileInputStream(name)
        }
        SCHEMA_ASSET -> {
            context.assets.open(name)
        }
        SCHEMA_CONTENT -> {
            // openInputStream may return null; the !! after the when turns that into a
            // NullPointerException.
            context.contentResolver.openInputStream(this)
        }
        SCHEMA_HTTP,SCHEMA_HTTPS-> {
            URL(toString()).openStream()
        }
        else -> {
            throw RuntimeException("not support scheme $scheme")
        }
    }!!
}
@Volatile
var langJson: JSONObject? = null

// Looks up the translation of the part before "^" for the current locale
fun String.toLocal(): String {
    // If langJson is still null after init, the key is returned untranslated.
    if (langJson == null) {
        ColorByNumberDataSource.init()
    }
    // "title^3" gives the key "title".
    val key = split("^")[0]
    if (langJson == null || !langJson!!.has(key)) {
        return key
    }
    val lang = Locale.getDefault().language
    val country = Locale.getDefault().country
    val obj = langJson!![key] as JSONObject
    // Lookup order is "lang-country" such as "fr-CA", then "fr", then the bare key.
    if (obj.has("$lang-$country")) {
        return obj["$lang-$country"] as String
    }
    if (obj.has(lang)) {
        return obj[lang] as String
    }
    return key
}
internal inline fun loge(msg: String){
    Logs.e(msg)
}
internal inline fun logi(msg: String){
    Logs.i(msg)
}
/**
 * With isFile false, "a^2.png" becomes "a.png"; a leading '^' is kept because index must be
 * positive.
 */
internal fun String.toUri(isFile: Boolean = false): Uri {
    return if (isFile) {
        Uri.fromFile(File(this))
    } else {
        // drop the part from "^" up to the extension
        val index = indexOf('^')
        val finalTarget =
            if (index > 0) substring(0, index)+substring(indexOf(".", index)) else this
        Uri.parse(finalTarget)
    }
}
/**
 * Catches every Throwable, including Errors, and only prints the stack trace.
 */
internal fun safeRun(run:()->Unit){
    try {
        run()
    }catch (ex:Throwable){
        ex.printStackTrace()
    }
}

// Counts the threads of this process by listing /proc/<pid>/task
internal fun threadsCount():Int{
    var c = 0
    safeRun{
        val process = Runtime.getRuntime().exec("ls /proc/${Process.myPid()}/task")
        // From API 26 it waits at most 200 ms; older versions block until ls exits. Any failure
        // leaves the count at 0.
        if(Build.VERSION.SDK_INT>=26){
            process.waitFor(200,TimeUnit.MILLISECONDS)
        }else{
            process.waitFor()
        }
        process.inputStream.reader().buffered().use{
            c = it.readLines().size
        }
    }
    return c
}
internal fun Long.elpaseDays(since:Long):Int {
    // An earlier time gives a negative count of whole 24-hour periods, truncated toward zero.
    return if (this < since) {
        ((this - since) / 86400000).toInt()
    } else {
        Calendar.getInstance().apply {
            timeInMillis = this@elpaseDays
        }.run {
            val year = get(Calendar.YEAR)
            val day = get(Calendar.DAY_OF_YEAR)
            Calendar.getInstance().apply {
                timeInMillis = since
            }.run {
                val y = get(Calendar.YEAR)
                val d = get(Calendar.DAY_OF_YEAR)
                // Within the same year, calendar days are compared, so 23:00 on March 1 to 01:00
                // on March 3 counts 2.
                if(year<=y){
                    day - d
                }else{
                    ((this@elpaseDays - since) / 86400000).toInt()
                }
            }
        }
    }
}

/**
 * Returns the same stream unchanged.
 */
fun InputStream.webpStreamCompat():InputStream{
    return this
}
fun InputStream.cipher():InputStream{
    // Every call wraps the stream with the same shared Cipher object.
    return CipherInputStream(this,cipher)
}
private val cipher = Cipher.getInstance("DES").apply{
    // placeholder; the real DES key goes here
    val key = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
    init(Cipher.DECRYPT_MODE, SecretKeySpec(key,"DES"))
}
fun ByteArray.decrypt():ByteArray{
    return cipher.doFinal(this)
}
