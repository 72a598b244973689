/*
 * Shows the finished index image and the result cover together on the handler thread.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;

public class ShowIndexRunnable implements Runnable {
    public final TraceWorker worker;
    public final Bitmap cover;

    public ShowIndexRunnable(TraceWorker traceWorker, Bitmap bitmap) {
        worker = traceWorker;
        cover = bitmap;
    }

    @Override
    public void run() {
        // Reads presenter.indexBitmap when it runs, not when it was created.
        worker.presenter.view.showIdx(worker.presenter.indexBitmap);
        worker.presenter.view.showCover(cover);
    }
}
