package policy.dialog

/** Reports a failure on the main thread, now (kind 0) or after a delay (kind 1). */
class FailedAuthRunnable(
    private val dialog: RealNameAuthDialog,
    private val error: AuthFailure,
    private val kind: Int
) : Runnable {
    override fun run() {
        RealNameAuthDialog.postResult(dialog, error, 0L, 2)
    }
}
