/*
 * Forwards each fill progress report from FillColor to the UI thread by posting an
 * UpdateIndicatorRunnable that shows the index bitmap being filled.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ixtafen.util.FillColor;

public class FillCallback implements FillColor.Callback {
    public final TraceWorker worker;
    public final Bitmap bitmap;

    public FillCallback(TraceWorker worker, Bitmap bitmap) {
        this.worker = worker;
        this.bitmap = bitmap;
    }

    @Override
    public void update(Rect area) {
        // The area argument is ignored; a new runnable is posted for every update.
        worker.presenter.handler.post(new UpdateIndicatorRunnable(this));
    }
}
