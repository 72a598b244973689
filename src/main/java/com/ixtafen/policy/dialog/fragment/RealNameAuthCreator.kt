/*
 * Creator function that returns a new RealNameAuthDialog.Builder for the given Context on each
 * invocation.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.RealNameAuthDialog

object RealNameAuthCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return RealNameAuthDialog.Builder(context)
    }
}
