/*
 * Hands the traced SVG path strings to the view for animation on the handler thread.
 */
package com.ixtafen.color.create;

import java.util.List;

public class ShowPathsRunnable implements Runnable {
    public final int count;
    public final TraceWorker worker;
    public final List PathStrings;
    public final int[] size;

    public ShowPathsRunnable(TraceWorker traceWorker, int delay, List pathStrings, int[] size) {
        worker = traceWorker;
        // count holds the animation time in milliseconds computed by TraceWorker.
        count = delay;
        PathStrings = pathStrings;
        this.size = size;
    }

    @Override
    public void run() {
        // A zero duration, used for more than 200 paths, shows no animation.
        if (count > 0)
            worker.presenter.view.showPaths(PathStrings, size[0], size[1], count);
    }
}
