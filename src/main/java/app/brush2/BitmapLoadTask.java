/*
 * Produces the background bitmap for an editing session and emits it to the subscriber handed to
 * call. A gray session on a non-gray pattern gets a blank square mask. A URI path gets a 1x1
 * placeholder while the SVG it points to is parsed with Sharp into drawables[0]. Any other path is
 * decoded into a mutable bitmap. Side results travel through the shared arrays and latches:
 * bitmaps[0] with readyLatch for a raster copy of the SVG, and sizeOut with sizeLatch for a gray
 * pattern's decoded size.
 */
package app.brush2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.Logger2;
import app.reactive.AbstractSubscriber;
import app.reactive.ActionHandle;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PatternImages;
import com.ixtafen.color.color.EditSession;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.io.IOUtils;

public final class BitmapLoadTask implements ActionHandle {
    public final boolean isUri;
    public final String path;
    public final Context context;
    public final Drawable[] drawables;
    public final String svgPath;
    public final Bitmap[] bitmaps;
    public final CountDownLatch readyLatch;
    public final boolean whiteBackground;
    public final int[] sizeOut;
    public final CountDownLatch sizeLatch;
    public final boolean cacheToFile;
    public final EditSession patternTask;

    public BitmapLoadTask(@NonNull EditSession patternTask, boolean isUri, @NonNull String path, boolean cacheToFile, @NonNull Activity activity, @NonNull Drawable[] drawables, String svgPath, @NonNull Bitmap[] bitmaps, @NonNull CountDownLatch readyLatch, boolean whiteBackground, @NonNull int[] sizeOut, @NonNull CountDownLatch sizeLatch) {
        this.patternTask = patternTask;
        this.isUri = isUri;
        this.path = path;
        this.cacheToFile = cacheToFile;
        context = activity;
        this.drawables = drawables;
        this.svgPath = svgPath;
        this.bitmaps = bitmaps;
        this.readyLatch = readyLatch;
        this.whiteBackground = whiteBackground;
        this.sizeOut = sizeOut;
        this.sizeLatch = sizeLatch;
    }

    @Override
    public void call(Object object) {
        EditSession select = patternTask;
        boolean isUri = this.isUri;
        String path = this.path;
        boolean cacheToFile = this.cacheToFile;
        Context context = this.context;
        Drawable[] drawables = this.drawables;
        String svgPath = this.svgPath;
        Bitmap[] bitmaps = this.bitmaps;
        CountDownLatch readyLatch = this.readyLatch;
        boolean whiteBackground = this.whiteBackground;
        int[] sizeOut = this.sizeOut;
        CountDownLatch sizeLatch = this.sizeLatch;
        // The argument must be an AbstractSubscriber, or this cast throws ClassCastException.
        AbstractSubscriber subscriber = (AbstractSubscriber) object;
        Bitmap background;
        // This branch makes an empty ALPHA_8 square of AppConfig.bitmapSize per side. Nothing is
        // decoded, and neither latch is counted down on this path.
        if (select.gray && !select.pattern.isGray()) {
            background = Bitmap.createBitmap(AppConfig.bitmapSize, AppConfig.bitmapSize, Bitmap.Config.ALPHA_8);
        } else if (isUri) {
            background = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Uri uri = Uri.parse(path);
            // The path must carry a scheme, since getScheme returns null otherwise and this line
            // throws. Only schemes starting with "file" count as local files.
            boolean isUrl = uri.getScheme().startsWith("file");
            // For a non-file source with cacheToFile set, the image is decoded and passed to
            // PatternImages.traceBitmap. The returned file's URI becomes the art URI on both the
            // in-memory pattern and the stored record. isUrl is then set so the next step reads
            // that file.
            if (!isUrl && cacheToFile) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap decodedBitmap = PatternImages.decodeFromString(context, path, options);
                File file = PatternImages.traceBitmap(context, decodedBitmap).second;
                select.pattern.setArtUri(Uri.fromFile(file).toString());
                Realm realm = Realm.getDefaultInstance();
                RealmQuery<Pattern> query = realm.where(Pattern.class);
                query.equalTo("uid", select.pattern.getUid());
                Pattern pattern = query.findFirst();

                // Mode 1 falls to the art-URI branch of PatternUpdateAction. If no record matched
                // the uid, pattern is null and the action queries again inside the transaction.
                realm.executeTransaction(new PatternUpdateAction(select, pattern, file, 1));
                realm.close();
                isUrl = true;
            }
            // This cancellation check, and the one after parsing, return without calling onNext or
            // onCompleted, so the subscriber gets no emission at all.
            if (select.cancelled) {
                return;
            }
            InputStream inputStream;
            try {
                if (isUrl) {
                    // Local sources are read from the pattern's stored art URI, not from path.
                    // This is the file just written, or the one already recorded for file-scheme
                    // inputs.
                    String filePath = Uri.parse(select.pattern.getArtUri()).getPath();
                    inputStream = new FileInputStream(filePath);
                } else {
                    // Remote sources are mapped to a cover zip URL and opened through AppHelper's
                    // cache.
                    String url = AppHelper.toCoverZipUrl(path);
                    inputStream = AppHelper.openCachedZip(url, false);
                }
            } catch (Exception e) {
                subscriber.onError(e);
                return;
            }
            try {
                drawables[0] = com.pixplicity.sharp.Sharp.loadInputStream(inputStream).getDrawable();
            } catch (Exception e) {
                subscriber.onError(e);
                return;
            } finally {
                // The stream is closed whether parsing succeeded or failed.
                IOUtils.closeQuietly(inputStream);
            }
            if (select.cancelled) {
                return;
            }
            // A raster copy is made only when no svgPath is given and cacheToFile is set. It is
            // drawn at the drawable's intrinsic size, so an 800x600 SVG gives an 800x600 ARGB_8888
            // bitmap; createBitmap throws if either size is 0 or negative.
            if (TextUtils.isEmpty(svgPath) && cacheToFile) {
                Drawable drawable = drawables[0];
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                Bitmap newBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawable.draw(canvas);
                bitmaps[0] = newBitmap;
                readyLatch.countDown();
            }
            Logger2.log("svg size:" + drawables[0].getIntrinsicWidth() + "x" + drawables[0].getIntrinsicHeight() + " " + path);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bitmap must be mutable, because a Canvas cannot be built on an immutable bitmap.
            options.inMutable = true;
            background = PatternImages.decodeFromString(context, path, options);
            if (whiteBackground) {
                Canvas canvas = new Canvas(background);
                // The color -1 is opaque white as an ARGB int. DST_ATOP keeps existing pixels and
                // fills transparent areas with white, so the result is fully opaque.
                canvas.drawColor(-1, PorterDuff.Mode.DST_ATOP);
            }
            // Width and height are published only for gray patterns; for other patterns sizeLatch
            // is not counted down here.
            if (select.pattern.isGray()) {
                sizeOut[0] = background.getWidth();
                sizeOut[1] = background.getHeight();
                sizeLatch.countDown();
            }
        }
        // Every path that did not return early ends by emitting the background and completing.
        subscriber.onNext(background);
        subscriber.onCompleted();
    }
}
