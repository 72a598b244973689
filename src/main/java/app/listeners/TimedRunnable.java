/*
 * Runnable that delivers one timing notification to a Transcoder.Callback. The two constructors
 * differ only in the order of their arguments, and that order decides which callback method run
 * calls.
 */
package app.listeners;

import com.adsurge.adn.video.Transcoder;

public final class TimedRunnable implements Runnable {
    public final int kind;
    public final Transcoder.Callback callback;
    public final long time;
    public final int position;

    /**
     * The (position, time) order sets kind 1, so run calls onPosition.
     */
    public TimedRunnable(Transcoder.Callback callback, int position, long time) {
        this.kind = 1;
        this.callback = callback;
        this.position = position;
        this.time = time;
    }

    /**
     * The (time, position) order sets kind 0, so run calls onTime. Swapping the argument types at
     * a call site therefore changes which callback fires.
     */
    public TimedRunnable(Transcoder.Callback callback, long time, int position) {
        this.kind = 0;
        this.callback = callback;
        this.time = time;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    long time = this.time;
                    int position = this.position;
                    this.callback.onTime(time, position);
                    break;
                }
            default:
                {
                    int position = this.position;
                    long time = this.time;
                    this.callback.onPosition(position, time);
                    break;
                }
        }
    }
}
