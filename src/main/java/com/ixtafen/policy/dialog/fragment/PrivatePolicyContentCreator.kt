/*
 * Creator function that returns a new PrivatePolicyContentDialog.Builder, typed as a
 * DialogCreator, for the given Context on each call.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.PrivatePolicyContentDialog

object PrivatePolicyContentCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return PrivatePolicyContentDialog.Builder(context)
    }
}
