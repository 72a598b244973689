/*
 * Renders the artwork held by the SharePresenter into a Bitmap and writes it to the presenter's
 * export and cache files, reporting the outcome to a subscriber passed in as the call argument.
 * call() first builds a base image from one of four sources: the process view cover, a scaled
 * snapshot, a blank white canvas sized to the art, or the painted file plus an overlay. It then
 * may blend a resource image over that base, chosen by previewWidth and previewHeight. Finally it
 * writes a JPEG preview, may stamp a watermark, and writes a PNG export or, when publishing, two
 * WEBP files.
 */
package com.ixtafen.color.share;

import logging.Logger2;

import app.share.SharePresenter;

import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PatternImages;

import app.color.ui.ArtworkRecord;
import app.color.ui.BitmapLoaderKt;
import app.color.ui.IoUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtafen.widget.ProcessView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.reactive.ActionHandle;
import app.reactive.AbstractSubscriber;

import org.apache.commons.io.IOUtils;

import prefs.PrefsUtil;

public final class ArtImageExporter implements ActionHandle {

    /**
     * When true, art is read from a file URI or cached zip and from the paint path, and the unlock
     * key checked for the watermark is "watermark"; when false, a stream helper and a scaled
     * loader are used and the key is "4096".
     */
    public final boolean useLocalFile;
    public final SharePresenter task;

    public ArtImageExporter(SharePresenter task, boolean useLocalFile) {
        this.task = task;
        this.useLocalFile = useLocalFile;
    }

    /**
     * The argument must be an AbstractSubscriber accepting Bitmap; any other object fails the cast
     * before anything is rendered.
     */
    @Override
    public void call(Object arg) {
        //noinspection unchecked
        AbstractSubscriber<? super Bitmap> subscriber = (AbstractSubscriber<? super Bitmap>) arg;
        // Without an export target nothing can be written, so the subscriber gets
        // FileNotFoundException and no bitmap is built.
        if(task.exportFile == null) {
            subscriber.onError(new FileNotFoundException());
            return;
        }
        Bitmap bitmap = null;
        boolean useProcessView = task.fragment.useProcessView;
        if (useProcessView) {
            ProcessView processView = task.fragment.processView;
            Bitmap cover = processView.getCover();
            // The cover is redrawn onto an opaque white bitmap of the cover's size, so its
            // transparent areas come out white.
            bitmap = PatternImages.createBitmapSafe(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xffffffff);
            Canvas canvas = new Canvas(bitmap);
            processView.drawCover(canvas, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        }
        // The snapshot is scaled to 1024x1024 without filtering so pixel edges stay hard; this
        // replaces any process-view bitmap built above and skips all blending below.
        if (task.fragment.isPixel) {//像素画
            bitmap =  Bitmap.createScaledBitmap(BitmapFactory.decodeFile(task.item.getSnapshotPath()), 1024, 1024, false);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            Canvas canvas;
            // With no snapshot the base is a blank white page: page 3 only sizes it to the art,
            // and other pages load it through the presenter.
            if (TextUtils.isEmpty(task.item.getSnapshotPath())) {
                if (task.pageIndex == 3) {
                    int width;
                    int height;
                    if (task.item.isHasSvg()) {
                        int maxWidth = AppConfig.maxImageSize;
                        InputStream is;
                        if (useLocalFile) {
                            try {
                                is = (Uri.parse(task.item.getArtUri()).getScheme().startsWith("file"))
                                        ? new FileInputStream(Uri.parse(task.item.getArtUri()).getPath())
                                        : AppHelper.openCachedZip(AppHelper.toCoverZipUrl(task.item.getArtUri()), false);
                            } catch (FileNotFoundException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            is = IoUtils.INSTANCE.openStream2(task.context, IoUtils.INSTANCE.toUri(task.item.getArtUri(), false));
                        }
                        Drawable drawable = com.ixtafen.color.util.Sharp2.loadInputStream(is).getDrawable();
                        // Width is capped at AppConfig.maxImageSize and height keeps the
                        // drawable's aspect ratio, e.g. a 4000x3000 drawable with a cap of 2048
                        // gives 2048x1536.
                        width = Math.min(maxWidth, drawable.getIntrinsicWidth());
                        height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
                    } else {
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels; the flag is reset so later decodes with these options return
                        // real bitmaps.
                        options.inJustDecodeBounds = true;
                        PatternImages.decodeFromString(task.context, task.item.getArtUri(), options);
                        options.inJustDecodeBounds = false;
                        width = options.outWidth;
                        height = options.outHeight;
                    }
                    bitmap = PatternImages.createBitmapSafe(width, height, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = task.loadBitmap(options, AppConfig.maxImageSize);
                }

                canvas = new Canvas(bitmap);
                // SRC_ATOP with white keeps the image's alpha but replaces its colour, leaving a
                // white silhouette.
                if (task.pageIndex == 2) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
                    drawable.draw(canvas);
                }
                // DST_ATOP with opaque white puts white behind every pixel, so transparent regions
                // turn white and the bitmap becomes fully opaque.
                canvas.drawColor(0xffffffff, PorterDuff.Mode.DST_ATOP);
            } else if (!useProcessView) {
                if (useLocalFile) {
                    bitmap = BitmapFactory.decodeFile(task.item.getPaintPath(), options);
                } else {
                    bitmap = BitmapLoaderKt.loadScaledBitmap((ArtworkRecord) task.item, AppConfig.maxImageSize);
                }
                canvas = new Canvas(bitmap);
                canvas.drawColor(0xffffffff, PorterDuff.Mode.DST_ATOP);

                // The overlay is loaded immutable at the base's width so drawing it at 0,0 lines
                // it up with the whole base; page 3 and paint mode keep the painted image alone.
                options.inMutable = false;
                if (task.pageIndex != 3 && !task.fragment.isPaint) {
                    Bitmap overlay = task.loadBitmap(options, bitmap.getWidth());
                    if (task.pageIndex == 2) {
                        Drawable drawable = new BitmapDrawable(overlay);
                        drawable.setBounds(0, 0, overlay.getWidth(), overlay.getHeight());
                        drawable.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
                        drawable.draw(canvas);
                    } else {
                        Paint paint = null;
                        // Scanned or grayscale line art is multiplied so its dark lines darken the
                        // colours beneath instead of covering them; other overlays use normal
                        // alpha blending.
                        if (task.item.getName().startsWith("scan-") || task.item.isGray()) {
                            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                        }
                        canvas.drawBitmap(overlay, 0, 0, paint);
                    }
                    // The overlay is only drawn from, so its pixels are released as soon as it has
                    // been composited.
                    overlay.recycle();
                }
            }

            // previewWidth is used as a drawable resource id. previewHeight 1 to 5 picks
            // fragment.blendModes[previewHeight - 1], e.g. 2 selects blendModes[1]. Other values
            // tile the resource as a texture instead, unless the process view supplied the image.
            if (task.previewWidth > 0) {
                if (task.previewHeight >= 1 && task.previewHeight <= 5) {
                    Bitmap src = BitmapFactory.decodeResource(task.context.getResources(), task.previewWidth);
                    // Only width is compared; when it differs the image is stretched to the base's
                    // full width and height so it covers it exactly.
                    if (src.getWidth() != bitmap.getWidth()) {
                        src = Bitmap.createScaledBitmap(src, bitmap.getWidth(), bitmap.getHeight(), true);
                    }

                    canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(task.fragment.blendModes[task.previewHeight - 1]));
                    canvas.drawBitmap(src, 0, 0, paint);
                } else if (!useProcessView) {
                    // Half-size decoding makes each tile half scale and uses a quarter of the
                    // memory; MULTIPLY lets the tiled texture darken the artwork.
                    options.inSampleSize = 2;
                    options.inMutable = false;
                    Bitmap src = BitmapFactory.decodeResource(task.context.getResources(), task.previewWidth, options);
                    final BitmapShader shader = new BitmapShader(src, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    paint.setShader(shader);
                    canvas.drawPaint(paint);
                }
            }
        }

        FileOutputStream fos = null;
        FileOutputStream fos2 = null;
        try {
            File tempFile = task.cacheFile;
            // The quality-60 JPEG preview goes to cacheFile only for a plain save and is written
            // before the watermark step, so it never carries one.
            if (!task.sharing && !task.publishing) {
                fos2 = new FileOutputStream(tempFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos2);
            }

            // The watermark is skipped when publishing, when the "watermark" preference is true,
            // or when the item has the matching unlock feature.
            if (!task.publishing && !PrefsUtil.getBoolean(task.context, "watermark", false)) {
                if (!task.item.hasUnlockFeature(useLocalFile ? "watermark" : String.valueOf(4096))) {
                    Canvas canvas = new Canvas(bitmap);
                    Bitmap watermark = AppHelper.getWatermark(task.context, bitmap.getWidth());
                    // Right-aligned with a margin of 0.2 watermark widths and lifted one watermark
                    // height from the bottom, e.g. a 1024-wide bitmap and 200-wide watermark give
                    // x = 784.
                    canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth() * 1.2f, bitmap.getHeight() - watermark.getHeight() * 2f, null);
                }
            }
            fos = new FileOutputStream(task.exportFile);
            // exportFile receives a WEBP at most 1024 wide and cacheFile a 640-wide thumbnail;
            // PublishCallable uploads these as snapshot and thumb.
            if (task.publishing) {
                float ratio = 1;
                if (task.item.getRatio() > 0) {
                    ratio = task.item.getRatio();
                }
                Bitmap src = bitmap;
                // Height follows the item's ratio rather than the bitmap, so ratio 0.75 gives
                // 1024x1365; a ratio of zero or below falls back to 1, a square.
                if (src.getWidth() > 1024) {
                    src = Bitmap.createScaledBitmap(src, 1024, (int) (1024 / ratio), true);
                }
                src.compress(Bitmap.CompressFormat.WEBP, 90, fos);

                fos2 = new FileOutputStream(tempFile);
                int targetW = 640;
                // The thumbnail is scaled from the possibly shrunk copy and is always 640 wide,
                // scaling up when the source is narrower.
                src = Bitmap.createScaledBitmap(src, targetW, (int) (targetW / ratio), true);
                src.compress(Bitmap.CompressFormat.WEBP, 90, fos2);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }

            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(fos2);
            // The subscriber receives null rather than the bitmap; the result lives in the written
            // files.
            subscriber.onNext(null);
            subscriber.onCompleted();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            subscriber.onError(e);
        } finally {
            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(fos2);
        }
    }
}
