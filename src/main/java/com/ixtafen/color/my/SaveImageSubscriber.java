/*
 * Saves each delivered file to the photo album. When the stream ends or fails, it hides the
 * fragment's loading indicator and shows a toast saying whether the save completed or failed.
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.widget.Toast;

import tasks.TaskHost;
import app.util.AppHelper;

import com.inapp.incolor.R;

import java.io.File;

public final class SaveImageSubscriber extends rx.Subscriber {
    public final TaskHost owner;

    public SaveImageSubscriber(TaskHost owner) {
        this.owner = owner;
    }

    public void onNext(File result) {
        // Runs for every file emitted before onCompleted.
        AppHelper.saveToAlbum(result);
    }

    @Override
    public void onNext(Object result) {
        onNext((File) result);
    }

    @Override
    public final void onCompleted() {
        TaskHost host = owner;
        ((MyFragment) host.fragment).setLoadingIndicatorVisible(false);
        // The success toast appears only on completion, after every emitted file has been saved.
        Toast.makeText((Context) host.context, R.string.save_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        TaskHost host = owner;
        ((MyFragment) host.fragment).setLoadingIndicatorVisible(false);
        // On failure the indicator is hidden in the same way, and a failure toast is shown instead
        // of the success one.
        Toast.makeText((Context) host.context, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }
}
