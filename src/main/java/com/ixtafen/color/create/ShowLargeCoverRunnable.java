/*
 * Shows the presenter's current large cover, which holds the traced drawing, on the handler
 * thread.
 */
package com.ixtafen.color.create;

public class ShowLargeCoverRunnable implements Runnable {
    public final TraceWorker worker;

    public ShowLargeCoverRunnable(TraceWorker traceWorker) {
        worker = traceWorker;
    }

    @Override
    public void run() {
        worker.presenter.view.showCover(worker.presenter.largeCoverBitmap);
    }
}
