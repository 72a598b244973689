/*
 * Receives files from a reactive stream and copies each one into the album through AppHelper. It
 * shows a single toast when the stream completes or fails.
 */
package app.main.ui;

import android.content.Context;
import android.widget.Toast;

import app.reactive.AbstractSubscriber;
import app.util.AppHelper;
import com.inapp.incolor.R;

import java.io.File;

public final class SaveFileSubscriber extends AbstractSubscriber {
    public final Context context;

    public SaveFileSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void onCompleted() {
        Toast.makeText(this.context, R.string.save_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable th) {
        // The stack trace is printed before the failure toast, and nothing is retried.
        th.printStackTrace();
        Toast.makeText(this.context, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    public void onNext(File file) {
        AppHelper.saveToAlbum(file);
    }

    /**
     * Untyped entry point from the base subscriber. Every item must be a File, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onNext(Object obj) {
        onNext((File)obj);
    }
}
