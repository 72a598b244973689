package app.ads2

import android.content.Context

/** The answer of the privacy dialog: [onResult] gets true when the user accepts, false on exit. */
class PolicyCallbacks(@JvmField val context: Context, private val result: (Boolean) -> Unit) {
    fun onResult(accepted: Boolean) = result(accepted)
}
