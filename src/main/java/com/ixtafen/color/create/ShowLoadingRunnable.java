/*
 * Turns the loading indicator back on between the two fill passes.
 */
package com.ixtafen.color.create;

public class ShowLoadingRunnable implements Runnable {
    public final TraceWorker worker;

    public ShowLoadingRunnable(TraceWorker traceWorker) {
        worker = traceWorker;
    }

    @Override
    public void run() {
        worker.presenter.view.setLoadingIndicator(true);
    }
}
