/*
 * Subscriber for an export: each emitted file is saved to the album, and a toast reports
 * completion or failure. It touches no loading state.
 */
package book;

import android.content.Context;
import android.widget.Toast;

import app.util.AppHelper;

import com.inapp.incolor.R;

import java.io.File;

public final class ExportSimpleSubscriber extends rx.Subscriber {

    public final Context context;

    public ExportSimpleSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void onCompleted() {
        Toast.makeText(this.context, R.string.save_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(this.context, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    public void onNext(File file) {
        AppHelper.saveToAlbum(file);
    }

    @Override
    public void onNext(Object file) {
        onNext((File) file);
    }
}
