/*
 * What delegate holds depends on mode: 0 holds an ExecutorService that receives each task wrapped,
 * 1 holds a per-thread nesting counter, and 2 holds a list of waiting tasks. In mode 2 the
 * constructor also registers a DispatchCallback in SdkHelper.networkCallbacks.
 */
package app.runtime

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import com.moloco.sdk.internal.services.bidtoken.DispatchCallback
import executors.DefaultExecutors
import app.ads2.SdkHelper
import wrappers.RunnableWrapper

/**
 * Executor that hands tasks to a wrapped executor, runs them inline up to a nesting depth,
 * or holds them until the SDK reports it is available.
 */
class BoundedExecutor : Executor {
    @JvmField
    val mode: Int

    @JvmField
    var delegate: Any? = null

    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            1 -> {
                delegate = ThreadLocal<Int>()
            }
            2 -> {
                delegate = CopyOnWriteArrayList<Runnable>()
                val listener = DispatchCallback(this, 15)
                SdkHelper.networkCallbacks.add(listener)
            }
        }
    }

    constructor(executor: ExecutorService?) {
        mode = 0
        delegate = executor
    }

    override fun execute(command: Runnable) {
        if (mode == 0) {
            (delegate as Executor).execute(RunnableWrapper(command, 1))
            return
        }
        if (mode == 1) {
            // For example, when a call arrives at depth 15, next becomes 16, which is over 15, so
            // the command goes to the shared executor instead of nesting deeper. The finally block
            // lowers the depth even if the command throws.
            val depth: Int = (delegate as ThreadLocal<Int>).get() ?: 0
            val next = depth + 1
            (delegate as ThreadLocal<Int>).set(next)
            try {
                if (next > 15) {
                    DefaultExecutors.shared.executor.execute(command)
                } else {
                    command.run()
                }
            } finally {
                exitDepth()
            }
            return
        }
        // When the network is unavailable, the command is only appended to the list; this method
        // never runs it afterwards.
        if (SdkHelper.networkAvailable) command.run() else (delegate as CopyOnWriteArrayList<Runnable>).add(command)
    }

    /**
     * Removes the thread's entry when the depth falls back to zero, so no counter stays on idle
     * threads. Only valid in mode 1.
     */
    fun exitDepth() {
        val depth: Int = (delegate as ThreadLocal<Int>).get() ?: 0
        if (depth - 1 == 0) {
            (delegate as ThreadLocal<Int>).remove()
        } else {
            (delegate as ThreadLocal<Int>).set(depth - 1)
        }
    }
}
