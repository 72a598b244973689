/*
 * Creator function that returns a fresh SchoolAgeDialog.Builder for the given Context on each
 * call.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.SchoolAgeDialog

object SchoolAgeCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return SchoolAgeDialog.Builder(context)
    }
}
