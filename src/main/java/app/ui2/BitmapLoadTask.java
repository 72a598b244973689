/*
 * Produces the bitmap for a picked image and hands it to the feedback screen that asked for it.
 * EventDispatcher builds this task after a document pick and queues it on the feedback state's
 * executor. Kind 0 delivers to a FeedbackDialog and any other kind to a FeedbackMainController, so
 * the listener passed in must match the kind or the cast in run fails. The bitmap comes first from
 * the in-memory map, then from the on-disk cache by name, and only then from decoding the picked
 * Uri into a new cache file.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.ads.results.BidTokenCache;
import firebase.timestamp.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

public final class BitmapLoadTask implements Runnable {
    public final View.OnClickListener listener;
    public final String path;
    public final int index;

    public BitmapLoadTask(View.OnClickListener listener, String path, Context context, BidTokenCache target, int index, Uri uri, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.path = path;
        this.context = context;
        this.target = target;
        this.index = index;
        this.uri = uri;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Uri uri = this.uri;
                FeedbackDialog dialog = (FeedbackDialog) this.listener;
                LinkedHashMap bitmaps = dialog.model.bitmaps;
                String path = this.path;
                Bitmap cached = (Bitmap) bitmaps.get(path);
                Context context = this.context;
                BidTokenCache target = this.target;
                int index = this.index;
                try {
                    // A bitmap found in the map or the cache is delivered with a null file, since
                    // nothing new was written for it.
                    Bitmap bitmap = cached == null ? BitmapUtils.loadBitmap(context, path) : cached;
                    if (bitmap != null) {
                        dialog.onBitmapLoaded(target, bitmap, path, index, null);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached when no bitmap was found or loading threw. The picked Uri is decoded
                // into a cache file named by path, and if decoding returns null or throws, nothing
                // is delivered at all.
                try {
                    File file = BitmapUtils.getCacheFile(context, path, true);
                    Bitmap bitmap = BitmapUtils.decodeToFile(context, uri, file);
                    if (bitmap != null) {
                        dialog.onBitmapLoaded(target, bitmap, path, index, file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same steps as kind 0, but the bitmap map and the result belong to
            // FeedbackMainController.
            default: {
                Uri uri = this.uri;
                FeedbackMainController controller = (FeedbackMainController) this.listener;
                LinkedHashMap bitmaps = controller.dataHolder.bitmaps;
                String path = this.path;
                Bitmap cached = (Bitmap) bitmaps.get(path);
                Context context = this.context;
                BidTokenCache target = this.target;
                int index = this.index;
                try {
                    Bitmap bitmap = cached == null ? BitmapUtils.loadBitmap(context, path) : cached;
                    if (bitmap != null) {
                        controller.storeShot(target, bitmap, path, index, null);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    File file = BitmapUtils.getCacheFile(context, path, true);
                    Bitmap bitmap = BitmapUtils.decodeToFile(context, uri, file);
                    if (bitmap != null) {
                        controller.storeShot(target, bitmap, path, index, file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public final BidTokenCache target;
    public final int kind;
    public final Uri uri;
    public final Context context;
}
