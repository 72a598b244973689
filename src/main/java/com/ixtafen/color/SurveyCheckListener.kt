/*
 * Keeps a group's answer set in step with a row's checkbox, and after each change reports whether
 * the group has any answer.
 */
package com.ixtafen.color

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

 class SurveyCheckListener(
    val holder: CheckViewHolder,
    val adapter: SurveyAdapter,
    val selectedSet: Ref.ObjectRef<MutableSet<Int>>,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        holder.text.isChecked = isChecked

        if (isChecked) {
            if (adapter.singleChoice) {
                // Single choice: release the previously selected answer.
                val previous = adapter.selectedHolder?.checkbox
                previous?.isEnabled = true
                previous?.isChecked = false
                selectedSet.element.clear()
                holder.checkbox.isEnabled = false
            }
            selectedSet.element.add(position)
            adapter.selectedHolder = holder
        } else {
            selectedSet.element.remove(position)
        }

        adapter.onAnswerChanged(selectedSet.element.isNotEmpty())
    }
}
