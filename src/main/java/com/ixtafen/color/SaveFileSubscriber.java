/*
 * Reactive subscriber that adds each emitted file to the photo album and reports the outcome with
 * a short toast: a failure message on error, and a completion message when the stream finishes.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.reactive.AbstractSubscriber;
import com.ixtafen.color.AppGlobals.AdUtils;
import com.inapp.incolor.R;

import java.io.File;

public final class SaveFileSubscriber extends AbstractSubscriber<File> {
    /**
     * Used only to show the toasts.
     */
    public final Context context;

    public SaveFileSubscriber(Activity activity) {
        context = activity;
    }

    @Override
    public void onNext(File file) {
        // Each emitted file is saved with no per-file message; the user sees a toast only on
        // completion or error.
        AdUtils.saveToAlbum(file);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCompleted() {
        Toast.makeText(context, R.string.save_complete, Toast.LENGTH_SHORT).show();
    }
}
