package policy.dialog

/** Saves a passed check on the main thread, now (kind 0) or after a delay (kind 1). */
class AuthModeRunnable(
    private val dialog: RealNameAuthDialog,
    private val mode: Int,
    private val birthday: Long,
    private val female: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        RealNameAuthDialog.saveAuthSuccess(dialog, mode, birthday, female, 0L, 8)
    }
}
