/*
 * Stores a selected value into the shared int ref and refreshes the label through
 * ColorByNumberActivity_.updateValueLabel, passing 0 when mode is 0 and 1 for any other mode.
 * onSelected forwards the index as the value and the unlocked flag as isOdd.
 */
package app.color.ui

import android.widget.TextView
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import kotlin.jvm.internal.Ref

class ValueSetter(
    val holder: Ref.IntRef,
    val ref: Ref.ObjectRef<*>,
    val label: TextView,
    val mode: Int
) : SelectionCallback {
    fun applyValue(value: Int, isOdd: Boolean) {
        when (mode) {
            0 -> {
                holder.element = value
                ColorByNumberActivity_.updateValueLabel(ref, label, isOdd, 0)
            }
            else -> {holder.element = value
                ColorByNumberActivity_.updateValueLabel(ref, label, isOdd, 1)}
        }
    }

    override fun onSelected(index: Int, unlocked: Boolean) = applyValue(index, unlocked)
}
