/*
 * Creator function that returns a fresh ExitConfirmPolicyDialog.Builder for the given Context on
 * each call.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.ExitConfirmPolicyDialog

object ExitConfirmPolicyCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return ExitConfirmPolicyDialog.Builder(context)
    }
}
