package app.touch

import kotlin.jvm.internal.Ref.IntRef

/**
 * A counting step for the crash report keys; [kind] 1 stores the number of live threads of the
 * process in [data].
 */
class HistoryManager(val data: IntRef, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> data.element = Thread.getAllStackTraces().size
        }
    }
}
