package com.ixtafen.color.create;

import android.graphics.Bitmap;

import app.callstate.TraceTask;
import ui.ColorEditorCallback;

/**
 * Preview the processed bitmap
 */
public final class ProcessedBitmapRunnable implements Runnable {
    public final TraceTask task;
    public final Bitmap bitmap;

    public ProcessedBitmapRunnable(TraceTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    /**
     * Shows the processor's resultBitmap in processView and the given bitmap as the preview. Both
     * casts require the callback to be an EditActivity.
     */
    @Override
    public void run() {
        ProfileFieldAdapter target = (ProfileFieldAdapter)task.target;
        ColorEditorCallback cb = target.callback;
        Bitmap s = target.resultBitmap;
        ((EditActivity)cb).processView.showBitmap(s);
        ((EditActivity)target.callback).showPreview(bitmap);
    }
}
