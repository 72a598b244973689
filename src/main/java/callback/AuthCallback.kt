package callback

import policy.dialog.AuthFailure

/** Told when a real-name check fails. */
interface AuthCallback {
    fun onAuthFailed(error: AuthFailure)
}
