/*
 * Runnable that performs one of two FrameProcessor.Task steps when run: kind 0 calls start, and
 * any other kind calls finish.
 */
package app.listeners;

import com.adsurge.adn.video.FrameProcessor;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final FrameProcessor.Task target;

    public ActionRunnable(FrameProcessor.Task target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.start();
                break;
            default:
                this.target.finish();
                break;
        }
    }
}
