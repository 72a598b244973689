package app.color.ui

import android.widget.TextView
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import kotlin.jvm.internal.I_2
import kotlin.jvm.internal.K

class ValueSetter(
    val holder: I_2,
    val ref: K,
    val label: TextView,
    val mode: Int
) {
    fun applyValue(value: Int, isOdd: Boolean) {
        // Both branches store value in holder.b; mode only selects the 0 or 1 passed to
        // updateValueLabel.
        when (mode) {
            0 -> {
                holder.b = value
                ColorByNumberActivity_.updateValueLabel(ref, label, isOdd, 0)
            }
            else -> {holder.b = value
                ColorByNumberActivity_.updateValueLabel(ref, label, isOdd, 1)}
        }
    }

}
