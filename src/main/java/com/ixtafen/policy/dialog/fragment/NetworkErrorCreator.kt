/*
 * Creator function that returns a fresh NetworkErrorDialog.Builder for the supplied Context on
 * each call.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.NetworkErrorDialog

object NetworkErrorCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return NetworkErrorDialog.Builder(context)
    }
}
