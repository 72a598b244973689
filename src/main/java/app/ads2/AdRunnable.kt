package app.ads2

/** Kind 1: runs a load task handed over as a function (RewardedAdProvider.reload). */
class AdRunnable(private val task: () -> Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> task.invoke()
        }
    }
}
