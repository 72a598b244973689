/*
 * Deletes a local file once an upload task reports success, logging only when debug logging is on.
 */
package com.ixtafen.color;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import logging.AppLogger;

import java.io.File;

import org.apache.commons.io.FileUtils;

public final class UploadSuccessListener implements OnSuccessListener {
    public final File file;

    public UploadSuccessListener(File file) {
        this.file = file;
    }

    @Override
    public final void onSuccess(Object result) {
        if (AppLogger.debugEnabled) {
            Log.i("com.ixtafen.color.UploadService", "upload success");
        }
        // deleteQuietly does not throw if the file is already gone or can't be deleted.
        FileUtils.deleteQuietly(this.file);
    }
}
