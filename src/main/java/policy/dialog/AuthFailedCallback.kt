/*
 * On a failed real-name check, shows a short toast with the failure's message, or the default
 * failure text, then passes the failure to verifier.
 */
package policy.dialog

import android.os.Bundle
import android.widget.Toast
import app.dialog.DialogBuilder
import callback.AuthCallback
import com.ixtafen.policy.R

/**
 * The real-name dialog's failure callback: shows the reason and hands it to the caller's listener.
 */
class AuthFailedCallback(
    controller: DialogBuilder,
    skipAuthModeTracking: Boolean,
    private val verifier: AuthListener,
    private val dialog: RealNameAuthDialog,
    private val args: Bundle,
    private val listener: AuthListener?
) : AuthResultHandler(controller, skipAuthModeTracking), AuthCallback {
    override fun onAuthFailed(error: AuthFailure) {
        // errorMessage is a mutable field on a shared enum constant, so it holds whatever was last
        // set on that failure kind.
        val message = error.errorMessage ?: dialog.context.getString(R.string.ew_policy_auth_failed)
        Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show()
        verifier.onAuthFailed(error)
    }
}
