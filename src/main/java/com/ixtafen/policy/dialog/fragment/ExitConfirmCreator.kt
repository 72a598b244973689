/*
 * Creator function that returns a new ExitConfirmDialog.Builder for the given Context on each
 * call.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.ExitConfirmDialog

object ExitConfirmCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return ExitConfirmDialog.Builder(context)
    }
}
