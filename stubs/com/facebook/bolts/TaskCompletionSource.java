// Stand-in for Facebook's copy of Bolts (com.facebook.bolts, inside the Facebook SDK, which this
// build replaces with stand-ins): a task result that can be cancelled once.
package com.facebook.bolts;

public class TaskCompletionSource {
    public boolean cancelled;

    public synchronized boolean trySetCancelled() {
        if (cancelled) {
            return false;
        }
        cancelled = true;
        return true;
    }
}
