/*
 * Lets a fragment manager own a DialogBuilder's dialog. onCreateDialog builds the dialog, and
 * saving stores the builder's bundle under "dialog_args". That bundle goes back through
 * restoreState before the next build.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Hosts a DialogBuilder's dialog and hands state saving, restoring and dismissal back to it.
 */
class DialogHostFragment() : DialogFragment() {
    private var builder: DialogBuilder? = null
    /**
     * True from onSaveInstanceState until the next onStart. A dismissal in that window reaches
     * notifyDismiss as canceled, so the dialog type's shown flag stays set while the activity is
     * recreated.
     */
    private var recreating = false

    constructor(builder: DialogBuilder) : this() {
        this.builder = builder
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = builder
        if (builder == null) {
            // Rebuilt by the system without its builder: nothing to show.
            showsDialog = false
            dismissAllowingStateLoss()
            return Dialog(requireContext())
        }
        builder.fragment = this
        if (savedInstanceState != null) {
            savedInstanceState.getBundle("dialog_args")?.let { builder.restoreState(it) }
        }
        return builder.build() ?: Dialog(requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        recreating = true
        builder?.let { outState.putBundle("dialog_args", it.saveState()) }
    }

    override fun onStart() {
        super.onStart()
        recreating = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        builder?.notifyDismiss(recreating, dialog)
    }

    fun dismissSafely() {
        // Plain dismiss commits a transaction that fails once state is saved, so a saved or
        // detached fragment dismisses allowing state loss.
        if (isAdded && !isStateSaved) dismiss() else dismissAllowingStateLoss()
    }
}
