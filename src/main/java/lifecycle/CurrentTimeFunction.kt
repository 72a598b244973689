package lifecycle

/**
 * Time source returning the current wall-clock time in milliseconds.
 */
object CurrentTimeFunction : () -> Long {
    /**
     * Wall-clock time, so it can jump when the device clock is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
