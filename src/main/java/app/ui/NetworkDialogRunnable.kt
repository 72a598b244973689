/*
 * Shows a one-button alert on the given activity saying the network is unavailable, unless that
 * activity is finishing.
 */
package app.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ixtafen.policy.R

/** Tells the user that the network is not available (SdkController.checkNetworkAvailable). */
class NetworkDialogRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        // A finishing activity may have no window left to attach the dialog to.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.ew_policy_network_error_title)
            .setMessage(R.string.ew_policy_network_error_msg)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
