/*
 * Shows the pattern that save stored in the presenter.
 */
package com.ixtafen.color.create;

public class ShowPatternRunnable implements Runnable {
    public final TraceWorker worker;

    public ShowPatternRunnable(TraceWorker traceWorker) {
        worker = traceWorker;
    }

    @Override
    public void run() {
        worker.presenter.view.showPattern(worker.presenter.pattern);
    }
}
