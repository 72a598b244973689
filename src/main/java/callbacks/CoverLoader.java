package callbacks;

import android.graphics.Bitmap;

import com.ixtafen.color.App;

import app.util.PatternImages;
import book.FetchCallback;

/**
 * Loads a book's cover off the main thread and hands the bitmap to its listener (nothing when the
 * listener was cleared or the loader interrupted meanwhile).
 */
public final class CoverLoader extends Thread {
    public final int kind;
    public volatile FetchCallback listener;
    public String uri;

    public CoverLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Bitmap bitmap = PatternImages.decodeFromString(App.instance, uri, null);
        FetchCallback callback = listener;
        if (bitmap != null && callback != null && !isInterrupted()) {
            callback.onFetch(bitmap);
        }
    }
}
