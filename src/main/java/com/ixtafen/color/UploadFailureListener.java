package com.ixtafen.color;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import logging.AppLogger;

import java.io.File;

/** A failed upload is logged; the local file stays, as only a successful upload deletes it. */
public final class UploadFailureListener implements OnFailureListener {
    public final File file;

    public UploadFailureListener(File file) {
        this.file = file;
    }

    @Override
    public final void onFailure(Exception e) {
        if (AppLogger.debugEnabled) {
            Log.e("com.ixtafen.color.UploadService", "upload failed: " + file, e);
        }
    }
}
