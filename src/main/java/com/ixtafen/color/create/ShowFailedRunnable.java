/*
 * Reports a failed trace to the view on the handler thread.
 */
package com.ixtafen.color.create;

public class ShowFailedRunnable implements Runnable {
    public final TraceWorker worker;

    public ShowFailedRunnable(TraceWorker traceWorker) {
        worker = traceWorker;
    }

    @Override
    public void run() {
        worker.presenter.view.showResult(false);
    }
}
