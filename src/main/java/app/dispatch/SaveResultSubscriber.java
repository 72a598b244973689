/*
 * Handles the outcome of a file save. Each emitted file is added to the album, completion shows a
 * success toast, and an error is printed and shown as a failure toast.
 */
package app.dispatch;

import app.reactive.AbstractSubscriber;
import app.util.AppHelper;

import android.content.Context;
import android.widget.Toast;

import com.inapp.incolor.R;

import java.io.File;

public final class SaveResultSubscriber extends AbstractSubscriber {
    public final Context context;

    public SaveResultSubscriber(Context context) {
        this.context = context;
    }

    @Override // app.reactive.AbstractSubscriber
    public final void onCompleted() {
        Toast.makeText(this.context, R.string.save_complete, Toast.LENGTH_SHORT).show();
    }

    @Override // app.reactive.AbstractSubscriber
    public void onError(Throwable th) {
        th.printStackTrace();
        Toast.makeText(this.context, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    public void onNext(File file) {
        AppHelper.saveToAlbum(file);
    }

    @Override // app.reactive.AbstractSubscriber
    public void onNext(Object obj) {
        onNext((File) obj);
    }
}
