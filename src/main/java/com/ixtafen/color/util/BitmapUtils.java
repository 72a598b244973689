/*
 * Helpers that turn views, URIs, files and image-pipeline results into Android bitmaps and write
 * bitmaps out as JPEG files. decodeFromUri is the central loader: it picks a stream by URI scheme,
 * tries the HTTP response cache and then the Fresco disk cache for web URIs, and falls back to a
 * blocking pipeline fetch. When the bytes came from the network, it re-encodes the bitmap into the
 * disk cache. getResampleBitmap caps the longest edge of a decoded image, and updateWallpaper
 * composes a screen-sized image from a Pattern's files and saves it to the wallpaper service's
 * file.
 */
package com.ixtafen.color.util;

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
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import com.ixtafen.color.MyWallpaperService;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.util.KongScaleGestureDetector;
import com.ixtafen.util.Logs;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CacheResponse;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

public class BitmapUtils {
    /**
     * Cached thread pool on which fetchImage's subscriber callbacks run, so they do not depend on
     * the thread that is blocked waiting for them.
     */
    private static final Executor executor = Executors.newCachedThreadPool();

    /**
     * Returns JPEG bytes of a blurred, half-size snapshot of the view, or null when the view
     * yields no drawing cache.
     */
    private static byte[] buildBlurBitmap(View view) {
        long s = SystemClock.uptimeMillis();
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if(bitmap!=null) {
            // Halving shrinks the blur work, for example 1080x1920 becomes 540x960, and yields a
            // separate bitmap, so the drawing cache can be destroyed before blurring.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / 2f), (int) (bitmap.getHeight() / 2f), false);
        } else {
            return null;
        }
        view.destroyDrawingCache();
        RenderScript renderScript = RenderScript.create(view.getContext());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation in = Allocation.createFromBitmap(renderScript, bitmap);
        // Both allocations are backed by the same bitmap; the blurred output is copied back into
        // it at 82, after the kernel has read the input.
        Allocation out = Allocation.createFromBitmap(renderScript, bitmap);

        blur.setRadius(8f);
        blur.setInput(in);
        blur.forEach(out);

        out.copyTo(bitmap);
        in.destroy();
        out.destroy();
        blur.destroy();
        renderScript.destroy();
        // Sized to the raw pixel byte count as an upper bound for the JPEG output.
        ByteArrayOutputStream os = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] data = os.toByteArray();
        IOUtils.closeQuietly(os);

        Logs.i("buildBlurBitmap cause: "+(SystemClock.uptimeMillis()-s)+"ms");
        return data;
    }

    /**
     * Writes the bitmap as a quality-90 JPEG; if the file cannot be opened, the error is only
     * printed, and the stream is closed in every case.
     */
    public static void copyBitmapToFile(Bitmap bitamp, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitamp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    /**
     * On OutOfMemoryError, asks for a garbage collection and retries once; a second
     * OutOfMemoryError propagates to the caller.
     */
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            return Bitmap.createBitmap(width, height, config);
        }
    }

    /**
     * option may be null and is passed straight to BitmapFactory. Returns null only when an
     * IOException or InterruptedException escapes the loading steps.
     */
    public static Bitmap decodeFromUri(Context context, Uri uri, BitmapFactory.Options option) {
        InputStream input = null;

        // True only when the stream comes straight from the network, which marks a successful
        // decode for writing into the pipeline disk cache.
        boolean shouldWriteCache = false;
        try {
            if("asset".equalsIgnoreCase(uri.getScheme())) {
                input = context.getAssets().open(uri.getPath().substring(1));
            } else if("res".equalsIgnoreCase(uri.getScheme())) {
                input = context.getResources().openRawResource(Integer.parseInt(uri.getPath().substring(1)));
            } else if("file".equalsIgnoreCase(uri.getScheme())){
                input = new FileInputStream(uri.getPath());
            } else if("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                // Without an HTTP cache hit, fall back to the image pipeline disk cache or the network
                shouldWriteCache = true;
                if(HttpResponseCache.getInstalled() != null) {
                    HttpResponseCache cache = HttpResponseCache.getInstalled();
                    CacheResponse response = null;
                    try {
                        // A null response means a cache miss, which leaves shouldWriteCache true
                        // so the next block runs.
                        response = cache.get(new URI(uri.toString()), "GET", null);
                        if (response != null) {
                            input = response.getBody();
                            shouldWriteCache = false;
                            Logs.i("cache hit " + uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        firebaseReport(e);
                    }
                }
                if(shouldWriteCache) {
                    try {
                        ImageRequest imageRequest = ImageRequest.fromUri(uri);
                        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                                .getEncodedCacheKey(imageRequest, context);
                        // The key comes from the same factory the pipeline uses for encoded
                        // images, so it matches entries written by Fresco and by the write-back
                        // below.
                        boolean isInCache = ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
                        if(!isInCache) {
                            input = new URL(uri.toString()).openConnection().getInputStream();
                            shouldWriteCache = true;
                            Logs.i("cache miss " + uri);
                        } else {
                            File file;
                            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                            // Reads the cached file directly, which depends on the main file cache
                            // handing out file-backed resources.
                            file = ((FileBinaryResource) resource).getFile();
                            input = new FileInputStream(file);
                            shouldWriteCache = false;
                            Logs.i("image pipeline cache hit " + uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        firebaseReport(e);
                    }
                }

            }
            // input is still null for unrecognized schemes or when every lookup failed; then
            // decoding is skipped and the pipeline fallback runs.
            Bitmap result = input == null ? null : BitmapFactory.decodeStream(new BufferedInputStream(input), null, option);
            if(result == null) {
                //获取的Bitmap为空
                result = fetchImage(context, uri);
                Logs.e("decodeFromUri result null " + uri);
            } else if(shouldWriteCache) {
                try {
                    ImageRequest imageRequest = ImageRequest.fromUri(uri);
                    CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                            .getEncodedCacheKey(imageRequest, context);
                    boolean isInCache = ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
                    // The key is checked again so that an entry already written since the lookup
                    // is not overwritten.
                    if (!isInCache) {
                        final Bitmap toWrite = result;
                        ImagePipelineFactory.getInstance().getMainFileCache().insert(cacheKey, new WriterCallback() {
                            @Override
                            public void write(OutputStream os) {
                                // Stores the decoded bitmap re-encoded as PNG, not the original
                                // downloaded bytes.
                                toWrite.compress(Bitmap.CompressFormat.PNG, 100, os);
                                Logs.i("write cache success");
                            }
                        });
                        Logs.i("image pipeline write cache "+uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    firebaseReport(e);
                }
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            firebaseReport(e);
        } catch (InterruptedException e) {
            e.printStackTrace();
            firebaseReport(e);
        } finally {
            // Runs on every path, including early returns, so the stream opened by any branch is
            // closed.
            IOUtils.closeQuietly(input);
        }
        return null;
    }

    /**
     * Convenience overload that parses the string with Uri.parse before delegating.
     */
    public static Bitmap decodeFromUri(Context context, String uri, BitmapFactory.Options option) {
        return decodeFromUri(context, Uri.parse(uri), option);
    }

    /**
     * Returns a bitmap only when the pipeline can supply the result immediately; getResult does
     * not wait, so otherwise the result is null.
     */
    public static Bitmap fetchFromCache(Context context, ImageRequest imageRequest) {
        CloseableReference<CloseableImage> reference = null;
        DataSource<CloseableReference<CloseableImage>> dataSource = null;
        try {
            dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
            reference = dataSource.getResult();
            if(reference != null) {
                Bitmap tempBitmap = ((CloseableBitmap)reference.get()).getUnderlyingBitmap();
                // The copy is mutable and outlives the reference and data source, which are closed
                // in the finally block.
                return  tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } finally {
            CloseableReference.closeSafely(reference);
            if (dataSource != null) {
                dataSource.close();
            }
        }
        return null;
    }

    /**
     * Blocks the calling thread until the pipeline reports a result or a failure; on failure or a
     * null bitmap, it returns null.
     */
    public static Bitmap fetchImage(Context context, Uri uri) throws InterruptedException {
        ImageRequest request = ImageRequest.fromUri(uri.toString());
        final CountDownLatch latch = new CountDownLatch(1);
        final Bitmap[] result = new Bitmap[1];
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // Copied because the pipeline's bitmap belongs to the data source's reference,
                    // which is valid only during the callback.
                    result[0] = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                latch.countDown();
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                latch.countDown();
            }
        }, executor);
        latch.await();
        return result[0];
    }

    /**
     * Returns the power of two by which len can be doubled while staying under target, for example
     * target 1000 and len 300 gives 300→600 and returns 2; it returns 1 when len already reaches
     * target.
     */
    public static int findSuitableInSample(int target, int len) {
        if(len >= target) {
            return 1;
        }
        int cur = len;
        int sample = 1;
        while (cur*2<target) {
            cur *= 2;
            sample *= 2;
        }
        return sample;
    }

    public static void firebaseReport(Exception e) {
    }

    /**
     * getResampleBitmap calls decode twice with the same options, first with inJustDecodeBounds
     * set, so implementations must pass the options through to BitmapFactory.
     */
    public interface BitmapDecoder {
        Bitmap decode(BitmapFactory.Options options);
    }

    /**
     * 避免OOM，重采样bitmap，这个bitmap的最长边的大小为maxWidth
     * @param bitmapDecoder Bitmap处理
     * @param maxWidth 重采样后bitmap的最长边的大小
     */
    public static Bitmap getResampleBitmap(BitmapDecoder bitmapDecoder, int maxWidth) {
        // The first decode only fills outWidth and outHeight; the real decode reuses the same
        // options after inJustDecodeBounds is cleared.
        Bitmap result;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inJustDecodeBounds = true;
        bitmapDecoder.decode(options);
        options.inJustDecodeBounds = false;
        int srcSize = Math.max(options.outWidth, options.outHeight);
        int desSize;
        if (srcSize > maxWidth) {
            desSize = srcSize;
            int sample = 1;
            // Halves until the edge fits, for example srcSize 3000 and maxWidth 1000 go
            // 3000→1500→750 with sample 4.
            while (desSize > maxWidth) {
                desSize /= 2;
                sample *= 2;
            }
            options.inSampleSize = sample;
            // fx is roughly 1 over sample, 750/3000 = 0.25 in that example.
            float fx = desSize / (float)srcSize;
            if(fx > 1 || fx < 0.8f) {//缩放小于0.8时或大于1时
                if(fx<0.8f) {
                    // Decodes at twice the target to keep detail, so sample 4 becomes 2 and the
                    // image decodes at about 1500 pixels before exact scaling.
                    options.inSampleSize /= 2;
                }
                Bitmap bitmap = bitmapDecoder.decode(options);
                // After the real decode, outWidth and outHeight hold the decoded size. The longest
                // edge is scaled to maxWidth with the aspect ratio kept, so 1500x1000 becomes
                // 1000x666.
                if (options.outWidth >= options.outHeight) {
                    desSize = (int) (maxWidth * ((float)bitmap.getHeight() / (float) bitmap.getWidth()));
                    result = Bitmap.createScaledBitmap(bitmap, maxWidth, desSize, true);
                } else {
                    desSize = (int) (maxWidth * ((float)bitmap.getWidth() / (float) bitmap.getHeight()));
                    result = Bitmap.createScaledBitmap(bitmap, desSize, maxWidth, true);
                }
            } else {
                result = null;
            }

        } else {
            // Images that already fit are decoded at full size.
            result = bitmapDecoder.decode(options);
        }
        Logs.d("resample size:"+(result == null?"NaN":(result.getWidth()+"x"+result.getHeight())));
        return result;
    }

    /**
     * Builds a bitmap of the display's pixel size, draws the pattern into it, and writes it as a
     * quality-80 JPEG to the wallpaper file.
     */
    public static void updateWallpaper(Context context, Pattern pattern) throws FileNotFoundException {
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels,
                Bitmap.Config.ARGB_8888);
        String name = pattern.getName();
        // Names starting with "pixel-" use the snapshot, scaled to a square on the screen's
        // shorter side and centered on white.
        if(name.startsWith("pixel-")) {
            Bitmap rawBitmap = BitmapFactory.decodeFile(pattern.getSnapshotPath());
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            rawBitmap = Bitmap.createScaledBitmap(rawBitmap, size, size, false);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            if (bitmap.getWidth() > bitmap.getHeight()) {
                canvas.drawBitmap(rawBitmap, (bitmap.getWidth() - rawBitmap.getWidth()) / 2, 0, null);
            } else {
                canvas.drawBitmap(rawBitmap, 0, (bitmap.getHeight() - rawBitmap.getHeight()) / 2, null);
            }

        } else {
            Bitmap rawBitmap = BitmapFactory.decodeFile(pattern.getPaintPath());
            final Matrix matrix = new Matrix();
            // matrix holds a transform only if the detector reports one through this listener; it
            // then places the paint image on the screen.
            KongScaleGestureDetector util = new KongScaleGestureDetector(context, new KongScaleGestureDetector.OnMatrixUpdateListener() {
                @Override
                public void onMatrixUpdate(Matrix mx, boolean single) {
                    matrix.set(mx);
                }
            });
            util.init(bitmap.getWidth(),
                    bitmap.getHeight(),
                    rawBitmap.getWidth(),
                    rawBitmap.getHeight());

            Canvas canvas = new Canvas(bitmap);
            // The paint image's top-left pixel is taken as its background; a value of 0 falls back
            // to plain white.
            int background = rawBitmap.getPixel(0, 0);
            if(background!=0) {
                float[] matrixXY = new float[9];
                matrix.getValues(matrixXY);
                // Indexes 4 and 5 are the matrix's Y scale and Y translation, so the rectangle
                // covers the screen width over the band where the scaled image sits vertically.
                Rect rect = new Rect(0, 0, bitmap.getWidth(), (int)(rawBitmap.getHeight() * matrixXY[4] + 0.5f));
                rect.offset(0, (int)(matrixXY[5] + 0.5f));

                // Fills the whole screen with the background, then paints the image's band white,
                // leaving the background color above and below it.
                canvas.drawColor(background);
                canvas.save();
                canvas.clipRect(rect);
                canvas.drawColor(Color.WHITE);
                canvas.restore();
            } else {
                canvas.drawColor(Color.WHITE);
            }

            Paint paint = null;
            // Multiply blending for scan and gray patterns is used only when drawing the art layer
            // at 383.
            if(name.startsWith("scan-") || pattern.isGray()) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            }
            canvas.drawBitmap(rawBitmap, matrix, null);
            rawBitmap.recycle();
            // Art overlay is drawn for every pattern except "paint-" and "draw-" names, with the
            // same matrix so it lines up with the paint layer.
            if (!name.startsWith("paint-") && !name.startsWith("draw-")) {
                rawBitmap = decodeFromUri(context, pattern.getArtUri(), null);
                if (rawBitmap != null) {
                    canvas.drawBitmap(rawBitmap, matrix, paint);
                    rawBitmap.recycle();
                }
            }
        }
        FileOutputStream wallpaperStream = new FileOutputStream(MyWallpaperService.getWallpaperFile(context));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, wallpaperStream);
        IOUtils.closeQuietly(wallpaperStream);
        bitmap.recycle();
    }
}
