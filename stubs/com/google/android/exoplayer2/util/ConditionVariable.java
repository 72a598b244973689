// Stand-in for ExoPlayer 2's util.ConditionVariable (ExoPlayer 2 is not in this build): a gate that
// opens once and wakes its waiters.
package com.google.android.exoplayer2.util;

public class ConditionVariable {
    private boolean isOpen;

    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }
}
