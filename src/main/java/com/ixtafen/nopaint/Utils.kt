/*
 * Shared helpers: debug-only and error logging, a runner that swallows exceptions, linear range
 * mapping, a parser that turns a comma-separated color config into key-to-color entries, plus
 * vibration, one-shot layout callback and bitmap decoding helpers.
 */
package com.ixtafen.nopaint

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.RequiresPermission
import java.io.InputStream
import java.io.InputStreamReader

private val TAG = "No.Paint"
const val MAX_SHARE_SIZE = 1440

private var soInited = false

fun logi(msg: String) {
    // Info logs appear only in debug builds; loge always logs.
    if (BuildConfig.DEBUG) {
        Log.i(TAG, msg)
    }
}

fun loge(msg: String) {
    Log.e(TAG, msg)
}

/**
 * Catches every Throwable, Errors included, prints its stack trace and carries on.
 */
fun safeRun(run: () -> Unit) {
    try {
        run()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Linear remap: map(5, 0, 10, 100, 200) = 150; equal min and max divide by zero and give Infinity
 * or NaN.
 */
fun map(value: Float, min: Float, max: Float, targetMin: Float, targetMax: Float): Float {
    return targetMin + (value - min) / (max - min) * (targetMax - targetMin)
}

/**
 * Reads the color config: the first line holds the minimum radius (column 6), every further line
 * maps a region key (column 0) to a color (column 1) when its radius (column 4) exceeds the minimum,
 * otherwise the key goes into the returned set.
 */
fun colorMap(configStream: InputStream, changeColorsMap: Map<Int, Int>?, fixMinRadius: Boolean): Pair<Map<Int, Int>, Set<Int>> {
    val map = LinkedHashMap<Int, Int>()
    val changeColors = changeColorsMap ?: emptyMap()
    val set = LinkedHashSet<Int>()
    configStream.use { stream ->
        val lines = InputStreamReader(stream, Charsets.UTF_8).buffered().readLines()
        var firstLine = true
        var minRadius = 4f
        for (line in lines) {
            val parts = line.split(",")
            if (firstLine) {
                if (!fixMinRadius) {
                    // With fixMinRadius the default radius of 4 is kept and the header is still
                    // skipped.
                    minRadius = if (parts.size > 6) parts[6].toFloat() else 4f
                }
                firstLine = false
                continue
            }
            // A radius equal to the minimum goes into the set, not the map.
            if (parts[4].toFloat() > minRadius) {
                // Appending two zero digits shifts the hex key left by 8 bits: "1a2b3c" becomes
                // 0x1a2b3c00.
                val key = (parts[0] + "00").toInt(16)
                // Forces a fully opaque alpha; changeColors is then looked up with this opaque
                // value, and its replacement is stored if one exists.
                val color = parts[1].toInt(16) or 0xff000000.toInt()
                map[key] = changeColors[color] ?: color
                continue
            }
            set.add((parts[0] + "00").toInt(16))
        }
    }
    return map to set
}

@RequiresPermission(Manifest.permission.VIBRATE)
fun Vibrator.vibrateCompat(mills: Long) {
    try {
        // API 26 and later use a one-shot VibrationEffect at the default amplitude; older versions
        // use the deprecated duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrate(VibrationEffect.createOneShot(mills, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrate(mills)
        }
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
}

inline fun View.doOnGlobalLayout(crossinline action: (View) -> Unit) {
    val vto = viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The action runs once, on the first layout pass, and then the listener removes
            // itself. If the captured observer is no longer alive, removal goes through the view's
            // current observer instead.
            action(this@doOnGlobalLayout)
            if (vto.isAlive) {
                vto.removeGlobalOnLayoutListener(this)
            } else {
                viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        }
    })
}

fun decodeBitmap(context: Context, inputStream: InputStream, options: BitmapFactory.Options? = null): Bitmap {
    // decodeStream returns null when the data cannot be decoded, so this throws
    // NullPointerException in that case.
    val origin = BitmapFactory.decodeStream(inputStream, null, options)!!
    return origin
}
