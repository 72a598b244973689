package policy.dialog

/**
 * The caller's listener for the real-name check. The dialog wraps the caller's one in a new
 * instance and asks it through [useLocalCheck]; the wrapper hands on to the caller's listener.
 */
open class AuthListener(private val listener: AuthListener? = null) : AuthVerifier {
    override fun useLocalCheck(): Boolean = listener?.useLocalCheck() ?: false

    open fun onAuthFailed(error: AuthFailure) {
        listener?.onAuthFailed(error)
    }
}
