/*
 * Subscriber for a stream of saved files: each file is added to the album as it arrives, a success
 * toast follows completion, and a failure prints the stack trace and shows a failure toast.
 */
package app.coloring.ui;

import android.content.Context;
import android.widget.Toast;

import app.reactive.AbstractSubscriber;
import app.util.AppHelper;

import com.inapp.incolor.R;

import java.io.File;

public final class SaveFileSubscriber extends AbstractSubscriber<File> {
    public final Context context;

    public SaveFileSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void onCompleted() {
        // The toast runs after every file has been handled.
        Toast.makeText(this.context, R.string.save_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(this.context, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(File file) {
        AppHelper.saveToAlbum(file);
    }
}
