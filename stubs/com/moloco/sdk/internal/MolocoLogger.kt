// Stand-in for the Moloco ad SDK's logger (not on Maven Central): lines go to android.util.Log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
