/*
 * Wraps an action: mode 0 returns d.b applied to it; any other mode logs, runs it directly and
 * returns Unit.
 */
package app.dispatch2

import actions.Action
import com.inmobi.media.d
import com.moloco.sdk.internal.MolocoLogger

class CallbackAdapter(val callback: Action, val mode: Int) : Action {
    override fun invoke(): Any? = when (mode) {
        0 -> d.b(callback)
        else -> {
            MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerScreen")
            callback.invoke()
            Unit
        }
    }
}
