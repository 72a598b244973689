/*
 * Reports a failed fill step to the view; TraceWorker posts it when FillColor throws.
 */
package com.ixtafen.color.create;

public class ShowFillFailedRunnable implements Runnable {
    public final TraceWorker worker;

    public ShowFillFailedRunnable(TraceWorker traceWorker) {
        worker = traceWorker;
    }

    @Override
    public void run() {
        worker.presenter.view.showResult(false);
    }
}
