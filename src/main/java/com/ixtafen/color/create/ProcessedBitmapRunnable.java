/*
 * Shows the finished trace on the edit activity. The overlay is the tracer's result, read when the
 * runnable runs, while the cover is the bitmap captured at construction.
 */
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

    @Override
    public void run() {
        BitmapTracer target = (BitmapTracer)task.target;
        ColorEditorCallback cb = target.activity;
        Bitmap s = target.result;
        ((EditActivity)cb).processView.setOverlay(s);
        ((EditActivity)target.activity).showCover(bitmap);
    }
}
