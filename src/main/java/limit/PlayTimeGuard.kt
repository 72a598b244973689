package limit

/** Whether the end-of-play-time timer for a minor is already armed in this process. */
object PlayTimeGuard {
    @JvmField
    var timerScheduled = false
}
