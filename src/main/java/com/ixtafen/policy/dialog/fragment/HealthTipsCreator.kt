/*
 * Creator function that returns a new HealthTipsDialog.Builder for the given Context on each call.
 */
package com.ixtafen.policy.dialog.fragment

import android.content.Context
import com.ixtafen.policy.dialog.HealthTipsDialog

object HealthTipsCreator : (Context) -> StateDialogFragment.DialogCreator {
    override fun invoke(context: Context): StateDialogFragment.DialogCreator {
        return HealthTipsDialog.Builder(context)
    }
}
