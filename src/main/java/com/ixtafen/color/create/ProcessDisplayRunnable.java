/*
 * Sets one overlay bitmap on the edit activity's process view, and hides the progress indicator on
 * the first run.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;

import app.callstate.TraceTask;
import ui.ColorEditorCallback;

/**
 * Preview bitmap in process transition
 */
public final class ProcessDisplayRunnable implements Runnable {
    public final TraceTask task;
    public final Bitmap bitmap;
    /**
     * Starts true and is cleared after the first run. If the same instance runs again, only the
     * overlay is set.
     */
    public boolean firstRun;

    public ProcessDisplayRunnable(TraceTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
        firstRun = true;
    }

    @Override
    public void run() {
        if (firstRun) {
            BitmapTracer target = (BitmapTracer)task.target;
            EditActivity editCallback = (EditActivity)target.activity;
            editCallback.setProgressVisible(false);
            firstRun = false;
        }

        ColorEditorCallback cb = ((BitmapTracer)task.target).activity;
        ((EditActivity)cb).processView.setOverlay(bitmap);
    }
}
