/*
 * Builds bitmaps from pattern artwork: it decodes images, converts remote AI art into a traced
 * SVG, and composes a wallpaper JPEG. decodeFromUri turns asset, res, file and http(s) URIs into a
 * stream. For web URIs it tries the installed HTTP response cache first, then Fresco's disk cache,
 * then a direct connection, and it falls back to a full Fresco decode when the stream yields no
 * bitmap. cacheArtUri uses decodeFromUri and traceBitmap to produce an SVG file, then records that
 * file's URI on the pattern and on its stored Realm record. renderWallpaper draws the pattern's
 * snapshot, paint layer and art over white and writes the result as "wallpaper" in the app's files
 * directory.
 */
package app.util;

import logging.Logger2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.text.TextUtils;
import android.util.Pair;

import com.ixtafen.color.MyWallpaperService;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.renderscript.ScriptC_threshold;
import com.ixtafen.trace.Objects.path;
import com.ixtafen.trace.Trace;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import app.brush.ZoomPanController;
import app.callbacks2.MultiTaskAction;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CacheResponse;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

/**
 * Declared abstract with only static members, so it cannot be instantiated itself and serves as a
 * holder for these helpers.
 */
public abstract class PatternImages {

    /**
     * Executor on which BitmapSubscriber is notified. fetchFrescoBitmap blocks its own thread on a
     * latch, so delivery must happen on one of these pool threads.
     */
    public static final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Only AI patterns whose art URI is not a file URI are traced; every other input is returned
     * unchanged. If tracing yields no SVG file, the original URI is returned and nothing is
     * stored. This call blocks on network and Fresco results.
     */
    public static Uri cacheArtUri(Context context, Pattern pattern, Uri artUri) {
        if (!artUri.getScheme().startsWith("file") && pattern.isAi()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // traceBitmap wraps the bitmap in a Canvas, and a Canvas can only be built on a
            // mutable bitmap.
            options.inMutable = true;
            Bitmap bitmap = PatternImages.decodeFromUri(context, artUri, options);
            Pair<Bitmap, File> result = PatternImages.traceBitmap(context, bitmap);
            final File svgFile = result.second;
            if (svgFile == null) {
                return artUri;
            }
            // The in-memory pattern is updated before Realm is touched, so callers see the file
            // URI even while the stored record is being written.
            pattern.setArtUri(Uri.fromFile(svgFile).toString());
            // The Realm instance is closed in finally, so the looked-up record m is only used
            // inside the transaction below.
            Realm my = Realm.getDefaultInstance();
            try {
                RealmQuery query = my.where(Pattern.class);
                query.equalTo("uid", pattern.getUid());
                final Pattern m = (Pattern) query.findFirst();
                artUri = Uri.fromFile(svgFile);
                my.executeTransaction(new MultiTaskAction(m, pattern, svgFile, 2));
            } finally {
                my.close();
            }
        }
        return artUri;
    }

    /**
     * Writes at JPEG quality 90. A path that cannot be opened only prints the stack trace and
     * leaves no file; the stream is closed in either case.
     */
    public static void saveJpeg(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * On OutOfMemoryError it requests a garbage collection and retries once. A second failure
     * propagates the error to the caller.
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            return Bitmap.createBitmap(width, height, config);
        }
    }

    /**
     * A URI the resolver cannot open throws a RuntimeException that wraps the
     * FileNotFoundException. Data that cannot be decoded returns null instead.
     */
    public static Bitmap decodeContentUri(Context context, Uri uri, BitmapFactory.Options opts) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            IOUtils.closeQuietly(in);
            return bitmap;
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null when every source fails and the Fresco fallback also yields nothing.
     * IOException and InterruptedException are only logged. A URI with an unknown scheme leaves
     * the stream null and goes straight to the Fresco fallback.
     */
    public static Bitmap decodeFromUri(Context context, Uri uri, BitmapFactory.Options opts) {
        InputStream in = null;
        Bitmap bitmap = null;
        // Marks whether a successful network decode should be prefetched into Fresco's disk cache.
        // It stays false for local schemes and for hits in the HTTP response cache.
        boolean shouldWrite = false;
        // Holds the pooled buffer alive while its stream is being decoded. It is released in
        // finally, after the stream is closed.
        CloseableReference<PooledByteBuffer> pooledRef = null;
        try {
            if ("asset".equalsIgnoreCase(uri.getScheme())) {
                in = context.getAssets().open(uri.getPath().substring(1));
            } else if ("res".equalsIgnoreCase(uri.getScheme())) {
                int resId = Integer.parseInt(uri.getPath().substring(1));
                in = context.getResources().openRawResource(resId);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                in = new FileInputStream(uri.getPath());
            } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                boolean shouldFetch = true;
                HttpResponseCache cache = HttpResponseCache.getInstalled();
                if (cache != null) {
                    try {
                        // Looks up a cached GET response with no request headers. Any failure
                        // here, such as a URI string that java.net.URI rejects, is logged and the
                        // fetch continues.
                        CacheResponse cacheResponse = cache.get(new URI(uri.toString()), "GET", null);
                        if (cacheResponse != null) {
                            in = cacheResponse.getBody();
                            shouldFetch = false;
                            Logger2.debug("cache hit " + uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (shouldFetch) {
                    // Only an image already in the pipeline's disk cache is not written back to it
                    shouldWrite = true;
                    try {
                        // isInDiskCache yields a DataSource, and waitForFinalResult blocks until
                        // it resolves to a Boolean.
                        if (DataSources.waitForFinalResult(Fresco.getImagePipeline().isInDiskCache(uri))) {
                            ImageRequest request = ImageRequest.fromUri(uri);
                            DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline().fetchEncodedImage(request, null);
                            PooledByteBufferInputStream is = null;
                            CloseableReference<PooledByteBuffer> ref;
                            try {
                                // Blocks until the encoded bytes arrive. A null reference leaves
                                // the stream null, so the stream decode is skipped and the Fresco
                                // fallback runs.
                                ref = DataSources.waitForFinalResult(dataSource);
                                pooledRef = ref;
                                if (ref != null) {
                                    is = new PooledByteBufferInputStream(ref.get());
                                }
                            } finally {
                                // Closing the data source leaves the reference that was handed to
                                // pooledRef open; that reference is released in the outer finally.
                                dataSource.close();
                            }
                            in = is;
                            shouldWrite = false;
                            Logger2.debug("image pipeline cache hit " + uri);
                        } else {
                            in = new URL(uri.toString()).openConnection().getInputStream();
                            Logger2.debug("cache miss " + uri);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            if (in != null) {
                // The caller's options, such as inMutable from cacheArtUri, apply only to this
                // stream decode.
                bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in), null, opts);
            }
            if (bitmap == null) {
                // The fallback blocks until Fresco delivers a decoded image, and it ignores opts.
                // A bitmap from this path may therefore be immutable even when inMutable was
                // requested.
                bitmap = fetchFrescoBitmap(context, uri);
                Logger2.warn("decodeFromUri result null " + uri);
            } else {
                try {
                    // The disk cache is checked again so that bytes already cached are not
                    // requested twice. The prefetch is started but not awaited.
                    if (shouldWrite && !DataSources.waitForFinalResult(Fresco.getImagePipeline().isInDiskCache(uri))) {
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
                        Logger2.debug("image pipeline write cache " + uri);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed before the pooled buffer it reads from is released.
            IOUtils.closeQuietly(in);
            CloseableReference.closeSafely(pooledRef);
        }
        return bitmap;
    }

    /**
     * Null options are passed straight through, in which case BitmapFactory decodes with its
     * defaults, as renderWallpaper relies on.
     */
    public static Bitmap decodeFromString(Context context, String uriString, BitmapFactory.Options opts) {
        Uri uri = Uri.parse(uriString);
        return decodeFromUri(context, uri, opts);
    }

    /**
     * The one-element array gives the callback a place to store its bitmap, and the caller returns
     * slot 0 (null if nothing was stored). await has no timeout, so the call waits as long as the
     * subscriber does not count down.
     */
    public static Bitmap fetchFrescoBitmap(Context context, final Uri uri) throws InterruptedException {
        ImageRequest request = ImageRequest.fromUri(uri.toString());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Bitmap[] outputBitmap = new Bitmap[1];
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        final DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(request, context);
        dataSource.subscribe(new BitmapSubscriber(outputBitmap, countDownLatch), threadPool);
        countDownLatch.await();
        return outputBitmap[0];
    }

    /**
     * Modifies the input bitmap in place. DST_ATOP with opaque white keeps each pixel's colour and
     * fills its missing coverage with white, which flattens the image onto an opaque white
     * background.
     */
    public static Pair<Bitmap, File> traceBitmap(Context context, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
        RenderScript rs = com.ixtafen.util.RenderScriptFactory.create(context);
        ScriptC_threshold threshold = new ScriptC_threshold(rs);
        Allocation in = Allocation.createFromBitmap(rs, bitmap);

        threshold.set_keepGray(false);
        threshold.set_threshold(0.5f);

        // The threshold kernel writes into a fresh transparent bitmap of the same size and config,
        // so the input is not overwritten by the kernel.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        result.eraseColor(Color.TRANSPARENT);
        Allocation out = Allocation.createFromBitmap(rs, result);
        threshold.invoke_prepare();
        threshold.forEach_root(in, out);
        out.copyTo(result);
        // The script and RenderScript context are destroyed right after the copy back, so each
        // call builds a new context.
        threshold.destroy();
        rs.destroy();
        // The thresholded result is flattened onto white again before tracing, in the same way as
        // the input.
        new Canvas(result).drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
        path p = Trace.traceImage(result);
        File svgFinal = null;
        // The SVG is always saved under the same cache name, so each call overwrites the previous
        // one. Only a copy placed in app storage is returned.
        File svg = new File(context.getCacheDir(), "svg.svg");
        // A file is returned only when saving succeeds and tracing produced a path. Otherwise the
        // returned pair holds the flattened input bitmap and a null file.
        if (Trace.saveSVG(svg.getAbsolutePath(), bitmap.getWidth(), bitmap.getHeight())
                && p != null) {
            try {
                FileInputStream in2 = new FileInputStream(svg);
                com.pixplicity.sharp.SharpDrawable svgObj = com.pixplicity.sharp.Sharp.loadInputStream(in2).getDrawable();
                IOUtils.closeQuietly(in2);
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                Canvas canvas3 = new Canvas(bitmap2);
                svgObj.draw(canvas3);
                // On success the returned bitmap is the traced SVG rendered back at the input's
                // size.
                bitmap = bitmap2;
                svgFinal = AppHelper.createFile(context, "ai");
                AppHelper.copyFile(svg, svgFinal);
            } catch (Exception e) {
                // Any failure while loading or copying the SVG is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        return Pair.create(bitmap, svgFinal);
    }

    /**
     * Every failure, including checked I/O errors, propagates to the caller through sneakyThrow.
     */
    public static void renderWallpaper(Context context, Pattern pattern) {
        try {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            if (width > height) {
                float actualWidth = width;
                // Tracing the arithmetic on a 1920x1080 display: 1920 / (1920 / 1080) gives 1080,
                // so a landscape target becomes 1080x1080.
                width = (int) (actualWidth / (actualWidth / height));
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Bitmap pixelPreview;
            String patternName = pattern.getName();
            // Pixel patterns use the saved snapshot, scaled to a square whose side is the shorter
            // bitmap edge and centred on white along the longer edge. For 1080x2340 the side is
            // 1080 and the vertical offset is (2340 - 1080) / 2 = 630.
            if (patternName.startsWith("pixel-")) {
                pixelPreview = BitmapFactory.decodeFile(pattern.getSnapshotPath());
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                pixelPreview = Bitmap.createScaledBitmap(pixelPreview, size, size, false);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    canvas.drawBitmap(pixelPreview,
                            (bitmap.getWidth() - size) / 2f, 0, null);
                } else {
                    canvas.drawBitmap(pixelPreview,
                            0, (bitmap.getHeight() - size) / 2f, null);
                }
            } else if (!TextUtils.isEmpty(pattern.getPaintPath())) {
                pixelPreview = BitmapFactory.decodeFile(pattern.getPaintPath());
                Matrix matrix = new Matrix();
                // layoutFit fills matrix with the transform that fits the paint image into the
                // bitmap; that matrix is then read for the scale and offset used below.
                new ZoomPanController(context, new HistoryManager(matrix, 0)).layoutFit(bitmap.getWidth(),
                        bitmap.getHeight(), pixelPreview.getWidth(), pixelPreview.getHeight());
                Canvas canvas = new Canvas(bitmap);
                // The top-left pixel serves as the background colour. When it is not transparent,
                // the whole canvas takes that colour and a full-width white band covers the
                // image's fitted rows.
                int bgColor = pixelPreview.getPixel(0, 0);
                if (bgColor != Color.TRANSPARENT) {
                    float[] values = new float[9];
                    matrix.getValues(values);
                    Rect rect = new Rect(0, 0, bitmap.getWidth(),
                            (int) (values[Matrix.MSCALE_Y] * pixelPreview.getHeight() + 0.5f));
                    rect.offset(0, (int) (values[Matrix.MTRANS_Y] + 0.5f));
                    canvas.drawColor(bgColor);
                    canvas.save();
                    canvas.clipRect(rect);
                    canvas.drawColor(Color.WHITE);
                    canvas.restore();
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                Paint paint = null;
                // The multiply paint is used only for the raster art drawn below; the paint layer
                // itself is drawn with no paint.
                if (patternName.startsWith("scan-") || pattern.isGray()) {
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                }

                canvas.drawBitmap(pixelPreview, matrix, null);
                pixelPreview.recycle();

                // Paint and draw patterns end after the paint layer; other patterns add their art
                // on top of it.
                if (!patternName.startsWith("paint-") && !patternName.startsWith("draw-")) {
                    if (pattern.isHasSvg()) {
                        Uri artUri = Uri.parse(pattern.getArtUri());
                        artUri = PatternImages.cacheArtUri(context, pattern, artUri);
                        InputStream in;
                        // A file URI, including one just produced by cacheArtUri, is read
                        // directly; any other URI is read from the cached zip that AppHelper
                        // resolves.
                        if (artUri.getScheme().startsWith("file")) {
                            String artPath = artUri.getPath();
                            in = new FileInputStream(artPath);
                        } else {
                            String artPath = AppHelper.toCoverZipUrl(pattern.getArtUri());
                            in = AppHelper.openCachedZip(artPath, false);
                        }

                        com.pixplicity.sharp.SharpDrawable svg = com.pixplicity.sharp.Sharp.loadInputStream(in).getDrawable();
                        // layoutFit overwrites the same matrix for the SVG's intrinsic size, and
                        // concat maps the SVG into bitmap space after the paint layer is drawn.
                        new ZoomPanController(context, new HistoryManager(matrix, 1))
                                .layoutFit(bitmap.getWidth(), bitmap.getHeight(), svg.getIntrinsicWidth(), svg.getIntrinsicHeight());
                        canvas.concat(matrix);
                        svg.draw(canvas);
                        IOUtils.closeQuietly(in);
                    } else {
                        // Raster art is drawn with the matrix fitted to the paint layer. Art that
                        // cannot be decoded is skipped.
                        Bitmap art = decodeFromString(context, pattern.getArtUri(), null);
                        if (art != null) {
                            canvas.drawBitmap(art, matrix, paint);
                            art.recycle();
                        }
                    }
                }
            } else {
                // With no paint layer, the art is opened from its URI path as a local file after
                // cacheArtUri has had the chance to swap in a traced SVG.
                Uri artUri = Uri.parse(pattern.getArtUri());
                artUri = PatternImages.cacheArtUri(context, pattern, artUri);
                String artPath = artUri.getPath();
                FileInputStream in2 = new FileInputStream(artPath);
                com.pixplicity.sharp.SharpDrawable svg = com.pixplicity.sharp.Sharp.loadInputStream(in2).getDrawable();
                IOUtils.closeQuietly(in2);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                Matrix matrix = new Matrix();
                new ZoomPanController(context, new HistoryManager(matrix, 2))
                        .layoutFit(bitmap.getWidth(), bitmap.getHeight(), svg.getIntrinsicWidth(), svg.getIntrinsicHeight());
                canvas.concat(matrix);
                svg.draw(canvas);
            }
            int defaultValue = MyWallpaperService.defaultValue;
            // Each call overwrites the same file at JPEG quality 80. The stream is closed even if
            // compress throws, and the bitmap is recycled only after the write finishes.
            File dest = new File(context.getFilesDir(), "wallpaper");
            FileOutputStream destOut = new FileOutputStream(dest);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, destOut);
            } finally {
                destOut.close();
            }
            bitmap.recycle();
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw statement here only satisfies the compiler that
            // the catch block cannot complete.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
