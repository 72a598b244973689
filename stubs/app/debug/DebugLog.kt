// Stand-in for the in-house analytics library's debug log (app.debug.DebugLog), outside code not in
// the tree: the analytics debugger's window, never open here (current() is null); a line written
// to it goes to the Android log with the platforms it reached.
package app.debug

import android.util.Log

object DebugLog {
    @JvmStatic
    fun current(): Any? = null

    /** The platforms named by the delivery bits: Firebase 1, Umeng 2, YF 4. */
    @JvmStatic
    fun code(state: Int): String = listOf(1 to "Firebase", 2 to "Umeng", 4 to "YF")
        .filter { state and it.first != 0 }.joinToString(",") { it.second }

    @JvmStatic
    fun log(name: String, payload: Any?, code: String) {
        Log.d("DebugLog", "$name $payload [$code]")
    }
}
