package app.concurrent

/** A thread that runs one block (what Kotlin's thread { } starts). */
class ContextThread(private val block: () -> Any?) : Thread() {
    override fun run() {
        block()
    }
}
