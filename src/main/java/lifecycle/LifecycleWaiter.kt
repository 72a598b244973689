package lifecycle

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until [Lifecycle.currentState] is at least STARTED. While waiting, a
 * [StartedObserver] holding the continuation is added to the lifecycle. It is
 * removed again afterwards, also when the wait fails or is cancelled.
 */
object LifecycleWaiter {
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        // Returns at once, without adding an observer, when already started.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        var observer: StartedObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val o = StartedObserver(continuation)
                // Kept outside the block so the finally can remove it; stays null if no observer
                // was added.
                observer = o
                lifecycle.addObserver(o)
            }
        } finally {
            // Runs on resume, failure and cancellation, so the observer never outlives the wait.
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
