/*
 * Creator function that returns a fresh PrivatePolicyDialog.Builder for the supplied Context on
 * each call.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.PrivatePolicyDialog

object PrivatePolicyCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return PrivatePolicyDialog.Builder(context)
    }
}
