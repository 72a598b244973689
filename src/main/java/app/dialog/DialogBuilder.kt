package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import store.ArgumentStore

/**
 * Base of the policy dialogs. The settings live in [arguments], and listeners that cannot go into
 * a Bundle live in the numbered slots of [argumentStore], so a [DialogHostFragment] can rebuild the
 * dialog after the activity is recreated.
 */
abstract class DialogBuilder(val context: Context, val type: DialogType) {
    @JvmField
    var fragment: DialogHostFragment? = null

    @JvmField
    val arguments = Bundle()

    @JvmField
    val argumentStore = ArgumentStore()

    abstract fun createDialog(args: Bundle): Dialog

    open fun build(): Dialog? = createDialog(arguments)

    open fun restoreState(bundle: Bundle): Boolean {
        arguments.putAll(bundle)
        return true
    }

    open fun saveState(): Bundle = arguments

    open fun notifyDismiss(canceled: Boolean, dialog: DialogInterface) {
        if (!canceled) {
            type.shown = false
        }
    }

    /** Shows the dialog inside a [DialogHostFragment] when the context is a FragmentActivity. */
    fun show2() {
        val context = context
        if (context is FragmentActivity) {
            if (!type.shown) {
                type.shown = true
                DialogHostFragment(this).also { fragment = it }
                    .show(context.supportFragmentManager, type.toString())
            }
        } else {
            build()?.show()
        }
    }

    fun show() = show2()
}
