package actions

import kotlin.jvm.internal.Ref

/**
 * Sets the "flags" value of a popup_window event. Kind 3: the privacy dialog is shown for the first
 * time.
 */
class PopupFlagAction(private val flags: Ref.ObjectRef<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> flags.element = "first_time"
            else -> {}
        }
    }
}
