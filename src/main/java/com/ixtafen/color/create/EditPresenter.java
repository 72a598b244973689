/*
 * Runs the photo-to-line-art editing screen. preProcess turns the picked photo into a gray image
 * and builds three cover bitmaps from it (adaptive, manual threshold and gray) with RenderScript
 * kernels, which are created on a background thread. setThreshold and setProcessWay then let the
 * view choose and tune a cover. process hands the chosen cover to a TraceWorker on its own thread,
 * which reads and replaces many of the public fields here. save stores a result as a Realm Pattern
 * with its image files. unsubscribe frees the scripts and bitmaps.
 */
package com.ixtafen.color.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.widget.Toast;

import com.ixtafen.color.App;
import com.ixtafen.color.R;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.color.util.Consts;
import com.ixtafen.color.util.Utils;
import com.ixtafen.renderscript.ScriptC_adaptive;
import com.ixtafen.renderscript.ScriptC_spiral;
import com.ixtafen.renderscript.ScriptC_threshold;
import com.ixtafen.trace.Trace;
import com.ixtafen.util.Logs;
import com.ixtafen.util.MathUtils;
import com.ixtafen.util.RenderScriptFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class EditPresenter implements EditContract.EditPresenter {

    /**
     * Left null after preProcess has run the adaptive pass, so preProcess can run only once per
     * presenter.
     */
    public ScriptC_adaptive scriptC_adaptive;
    public ScriptC_threshold scriptC_threshold;
    public ScriptC_spiral scriptC_spiral;
    /**
     * Thresholded copy of the gray source; setThreshold rewrites it and the MANUAL way traces it.
     */
    public Bitmap coverBitmapManual;
    /**
     * Output of the adaptive script; the AUTO and GRAY ways both trace this bitmap.
     */
    public Bitmap coverBitmapAuto;
    public Bitmap coverBitmapGray;
    /**
     * Square bitmap of side size that receives the rendered trace; it is only allocated when
     * useTrace is true, and TraceWorker otherwise points it at the traced cover.
     */
    public Bitmap largeCoverBitmap;
    public Bitmap srcBitmap;
    /**
     * Set by TraceWorker once filling succeeds; saved next to the result image.
     */
    public Bitmap indexBitmap;
    public Canvas canvas;
    /**
     * Built in the constructor, so it posts to the Looper of the thread that created the
     * presenter; TraceWorker and the save threads use it to reach the view.
     */
    public Handler handler;
    /**
     * One 32-bit cell through which the threshold script reports its count to updateBlackCount.
     */
    public Allocation blackOut;
    public Allocation srcInAlloc;
    public EditContract.EditView view;
    public Context context;
    public Pattern pattern;
    /**
     * Starts at 0, so the first setThreshold call with any value in 0.18..0.62 always redraws the
     * manual cover.
     */
    public float currentGrayThreshold;
    /**
     * Set by unsubscribe and checked by TraceWorker before its fill and save steps.
     */
    public AtomicBoolean isDestroy = new AtomicBoolean(false);
    public EditContract.LineWeight style = EditContract.LineWeight.Light;
    public EditContract.ProcessWay processWay = EditContract.ProcessWay.GRAY;
    /**
     * Whether the manual cover's count share lies within the range acceptBlackPercent allows;
     * process refuses the MANUAL way when it is false.
     */
    public boolean accept;
    /**
     * True from process until TraceWorker succeeds; setThreshold does nothing while it is set.
     */
    public boolean processing;
    public boolean processResult;
    public Thread workThread;
    /**
     * Side length of largeCoverBitmap, fixed once in preProcess.
     */
    public int size;
    /**
     * Set by the init thread after all scripts exist; every RenderScript user spins on it first.
     */
    public AtomicBoolean isRsInit = new AtomicBoolean(false);
    public int lastBlackCount;
    /**
     * Turned off when Trace.init throws; TraceWorker then skips tracing and uses the cover itself.
     */
    public boolean useTrace = true;
    /**
     * When true, TraceWorker recycles the covers the chosen way will not use before tracing.
     */
    public boolean recycleBitmapImmediate = false;
    private static final boolean USE_RS_SPIRAL = false;
    public RenderScript rs;

    /**
     * Starts the RenderScript setup in the background and returns at once, so callers must wait
     * for isRsInit before touching rs or the scripts.
     */
    public EditPresenter(Context context, EditContract.EditView view) {
        this.view = view;
        this.context = context;
        canvas = new Canvas();
        handler = new Handler();
        initRs();

        if (useTrace) {
            try {
                Trace.init(context);
            } catch (Throwable throwable) {
                useTrace = false;
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Takes the count divided by the pixel count; for example 50,000 of 1,000,000 pixels gives
     * 0.05 and is accepted, while 10,000 gives 0.01 and is rejected, as does 0.4 or more.
     */
    private boolean acceptBlackPercent(float blackPercent) {
        Logs.i("blackPercent: " + blackPercent);
        return 0.018f < blackPercent && blackPercent < 0.4f;
    }

    /**
     * Thresholds srcInAlloc, so it can only be used after preProcess has created that allocation.
     */
    private void createMono(Bitmap dst, boolean useGray, float threshold) {
        createMono(srcInAlloc, dst, useGray, threshold);
    }

    /**
     * Clears dst to transparent, runs the threshold kernel from src into a new allocation over
     * dst, copies the result back and refreshes lastBlackCount for this run.
     */
    final void createMono(Allocation src, Bitmap dst, boolean useGray, float threshold) {
        scriptC_threshold.set_keepGray(useGray);
        scriptC_threshold.set_threshold(threshold);
        dst.eraseColor(0);
        Allocation dstAlloc = Allocation.createFromBitmap(rs, dst);
        scriptC_threshold.invoke_prepare();
        scriptC_threshold.forEach_root(src, dstAlloc);
        dstAlloc.copyTo(dst);
        updateBlackCount();
    }


    /**
     * 初始化renderscript
     */
    private void initRs() {
        // Scripts and the one-cell count buffer are created off the calling thread; isRsInit is
        // set only after the threshold script is bound to blackOut and the adaptive script is
        // configured.
        Thread initThread = new Thread(new Runnable() {
            @Override
            public void run() {
                rs = RenderScriptFactory.create(context);
                blackOut = Allocation.createSized(rs, Element.U32(rs), 1);
                scriptC_threshold = new ScriptC_threshold(rs);
                scriptC_adaptive = new ScriptC_adaptive(rs);
                scriptC_threshold.set_blackCountOut(blackOut);

                // 25 equal weights of 1/25 each, summing to 1.
                float sigma = 1f / 25;
                float[] coeffs = new float[25];
                Arrays.fill(coeffs, sigma);
                scriptC_adaptive.set_gMean(4);
                scriptC_adaptive.set_gCoeffs(coeffs);
                isRsInit.set(true);
                rs.setMessageHandler(RenderScriptFactory.getMessageHandler());
            }
        });
        initThread.setDaemon(true);
        initThread.start();
    }

    final void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Reads the count the threshold script exports; a negative value triggers a second read
     * through a kernel pass over blackOut, and a value still negative is sent to Crashlytics while
     * staying in lastBlackCount.
     */
    private void updateBlackCount() {
        scriptC_threshold.invoke_exportBlackCount();
        int[] result = new int[1];
        blackOut.copyTo(result);
        lastBlackCount = result[0];
        if (lastBlackCount < 0) {
            scriptC_threshold.forEach_exportBlackCountKernel(blackOut, blackOut);
            blackOut.copyTo(result);
            lastBlackCount = result[0];
        }
        if (lastBlackCount < 0) {
            FirebaseCrashlytics.getInstance().recordException(
                    new Exception("lastBlackCount < 0, " + lastBlackCount));
        }
    }

    public Pattern getResultPattern() {
        return pattern;
    }

    public boolean isProcessing() {
        return processing;
    }

    @Override
    public boolean isSuccess() {
        return processResult;
    }

    /**
     * 预处理，将图片转为黑白
     */
    @Override
    public void preProcess(Bitmap srcBitmap) {
        // An immutable bitmap is replaced by a mutable ARGB_8888 copy and the original is
        // recycled, so the caller's bitmap must not be used after this call in either case.
        if (!srcBitmap.isMutable()) {
            Bitmap originBitmap = srcBitmap;
            srcBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
            originBitmap.recycle();
        }

        while (true) {
            if (isRsInit.get()) break;
        }

        // Gray pass over the photo: keepGray is true and threshold 0, then the photo and its
        // allocation are released.
        final Allocation allocation = Allocation.createFromBitmap(rs, srcBitmap);
        final Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        createMono(allocation, bitmap, true, 0);
        srcBitmap.recycle();
        allocation.destroy();
        Canvas canvasTemp = new Canvas(bitmap);
        // DST_ATOP with opaque white keeps each opaque pixel and turns transparent areas white,
        // leaving the whole image opaque.
        canvasTemp.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
        canvasTemp.setBitmap(null);
        this.srcBitmap = bitmap;

        // wait until the RenderScript thread has finished initializing
        while (true) {
            if (isRsInit.get()) break;
        }

        // srcInAlloc holds the gray image and is the input for every later createMono(Bitmap, ...)
        // call and for the adaptive script.
        srcInAlloc = Allocation.createFromBitmap(rs, bitmap);
        coverBitmapManual = BitmapUtils.createBitmapSafely(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        coverBitmapAuto = BitmapUtils.createBitmapSafely(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        coverBitmapGray = BitmapUtils.createBitmapSafely(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // For example, a 600 px wide image gives 848, which is capped at Consts.MAX_SIZE and then
        // raised to 1024; the floor is applied last, so it wins over the cap.
        size = (int) (coverBitmapManual.getWidth() * Math.sqrt(2));
        size = Math.min(Consts.MAX_SIZE, size);
        size = Math.max(1024, size);

        // The way is read only here, so choosing GRAY later through setProcessWay does not change
        // size; in GRAY mode the large cover is as wide as the image.
        if (processWay == EditContract.ProcessWay.GRAY) {
            size = bitmap.getWidth();
        }

        if (useTrace) {
            largeCoverBitmap = BitmapUtils.createBitmapSafely(size, size, Bitmap.Config.ARGB_8888);
        }

        scriptC_adaptive.set_gIn(srcInAlloc);
        scriptC_adaptive.set_gWidth(bitmap.getWidth());
        scriptC_adaptive.set_gHeight(bitmap.getHeight());

        // This local rs is an Allocation over coverBitmapAuto; this.rs is the RenderScript
        // context.
        Allocation rs = Allocation.createFromBitmap(this.rs, coverBitmapAuto);
        scriptC_adaptive.forEach_root(rs);
        rs.copyTo(coverBitmapAuto);
        rs.destroy();


        scriptC_adaptive.destroy();
        scriptC_adaptive = null;

        // 状态设置
        view.showModifyGray(true);
        // setThreshold clamps whatever value is passed here to 0.18..0.62.
        float threshold = (float) MathUtils.map(0.4, 0, 1, 0.18f, 0.62f);

        // Draws the first manual cover without showing it, which also sets lastBlackCount for the
        // check below.
        setThreshold(threshold, false);
        accept = acceptBlackPercent((float)lastBlackCount / coverBitmapManual.getHeight() / coverBitmapManual.getWidth());
        if (!accept) {
            view.setManualEnable(true, false);
        }
        // Computed last, so the view opens on the gray cover.
        createMono(srcInAlloc, coverBitmapGray, true, 0);
        view.showCover(coverBitmapGray);
        view.setLoadingIndicator(false);
    }


    @Override
    public void subscribe() { }

    /**
     * Marks the presenter destroyed for TraceWorker, waits for the init thread so
     * scriptC_threshold exists before it is destroyed, then clears handler callbacks and recycles
     * and nulls every bitmap; releaseBitmap skips null ones.
     */
    @Override
    public void unsubscribe() {
        isDestroy.set(true);

        if (workThread != null) {
            workThread.interrupt();
            workThread = null;
        }
        if (srcInAlloc != null) {
            srcInAlloc.destroy();
            srcInAlloc = null;
        }
        while (true) {
            if (isRsInit.get()) {
                break;
            }
        }
        if (rs != null) {
            scriptC_threshold.destroy();
            scriptC_threshold = null;

            rs.setMessageHandler(RenderScriptFactory.getMessageHandler());
        }
        handler.removeCallbacksAndMessages(null);
        // Nothing can be posted to the presenter after this, since every poster dereferences
        // handler.
        handler = null;
        canvas.setBitmap(null);
        releaseBitmap(srcBitmap);
        releaseBitmap(coverBitmapManual);
        releaseBitmap(coverBitmapAuto);
        releaseBitmap(coverBitmapGray);
        releaseBitmap(largeCoverBitmap);
        releaseBitmap(indexBitmap);

        indexBitmap = null;
        largeCoverBitmap = null;
        coverBitmapAuto = null;
        coverBitmapGray = null;
        coverBitmapManual = null;
        srcBitmap = null;

        if (useTrace) {
            Trace.clearState();
        }
    }

    /**
     * MANUAL with an unaccepted count only shows a toast; otherwise the view is frozen and
     * TraceWorker starts, which resets processing only on success.
     */
    @Override
    public void process() {
        if (processWay == EditContract.ProcessWay.MANUAL && !accept) {
            Toast.makeText(context, R.string.generate_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        processing = true;
        view.freeze(true);
        view.setLoadingIndicator(true);

        workThread = new Thread(new TraceWorker(this));
        workThread.start();
    }

    /**
     * Only swaps the displayed cover; TraceWorker reads processWay later to choose what to trace.
     */
    @Override
    public void setProcessWay(EditContract.ProcessWay processWay) {
        this.processWay = processWay;
        switch (processWay) {
            case AUTO:
                view.showCover(coverBitmapAuto);
                break;

            case MANUAL:
                view.showCover(coverBitmapManual);
                break;

            case GRAY:
                view.showCover(coverBitmapGray);
                break;
        }
    }


    /**
     * Origin shows the manual cover and every other weight the traced large cover; save() makes
     * the same choice.
     */
    public void setStyle(EditContract.LineWeight style) {
        this.style = style;
        if (style == EditContract.LineWeight.Origin) {
            view.showCover(coverBitmapManual);
        } else {
            view.showCover(largeCoverBitmap);
        }
    }

    /**
     * The update is skipped while processing, when the recycled or missing manual cover cannot be
     * drawn, or when the clamped value moves 0.01 or less; for example 0.30 to 0.305 is ignored
     * but 0.30 to 0.32 redraws.
     */
    @Override
    public void setThreshold(float threshold, boolean setCover) {
        if (processing) return;

        threshold = MathUtils.clamp(threshold, 0.18f, 0.62f);
        if (Math.abs(threshold - currentGrayThreshold) > 0.01f && coverBitmapManual != null && !coverBitmapManual.isRecycled()) {
            currentGrayThreshold = threshold;
            createMono(coverBitmapManual, false, threshold);
            accept = acceptBlackPercent((float)lastBlackCount / coverBitmapManual.getHeight() / coverBitmapManual.getWidth());
            view.setManualEnable(false, true);
            canvas.setBitmap(coverBitmapManual);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
            canvas.setBitmap(null);
            if (setCover) {
                view.showCover(coverBitmapManual);
            }
        }
    }

    public void save(final Bitmap bitmap, final Bitmap indexBitmap) {
        save(bitmap, indexBitmap, style == EditContract.LineWeight.Origin);
    }

    /**
     * Inside one Realm transaction it creates a Pattern keyed by a random UUID and writes four PNG
     * files: the full image, a thumbnail, a white canvas of the same size and the index image.
     * Both bitmaps are recycled along the way, so callers must not use them afterwards.
     */
    public void save(final Bitmap bitmap, final Bitmap indexBitmap, final boolean isScan) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                App app = App.instance;
                pattern = realm.createObject(Pattern.class, UUID.randomUUID().toString());
                pattern.setCreatedAt(System.currentTimeMillis());
                pattern.setUpdatedAt(System.currentTimeMillis());
                pattern.setAccessFlag(1);

                pattern.setUnlock(true);
                pattern.setBookId(-1);

                pattern.setRatio((float) bitmap.getWidth() / bitmap.getHeight());

                String prefix = isScan ? "scan-" : "";
                // The name is "scan-" or nothing, followed by the first 18 characters of a new
                // random UUID.
                pattern.setName(prefix + UUID.randomUUID().toString().substring(0, 18));

                // An IOException is only printed; the pattern is still inserted with whichever
                // URIs were set before the failure.
                try {
                    File file = Utils.createFile(app, "scan");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    pattern.setArtUri(Uri.fromFile(file).toString());

                    File thumb = Utils.createFile(app, "scan");

                    int thumbWidth;
                    int thumbHeight;
                    float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                    // The longer side becomes THUMB_SIZE; for a 1200 x 800 image the ratio is 1.5,
                    // so the width is THUMB_SIZE and the height THUMB_SIZE / 1.5.
                    if (ratio >= 1.0f) {
                        thumbWidth = Consts.THUMB_SIZE;
                        thumbHeight = (int) (thumbWidth / ratio);
                    } else {
                        thumbHeight = Consts.THUMB_SIZE;
                        thumbWidth = (int) (thumbHeight * ratio);
                    }
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
                    out = new FileOutputStream(thumb);
                    thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    pattern.setThumbUri(Uri.fromFile(thumb).toString());
                    pattern.setSnapshotPath(thumb.getAbsolutePath());

                    // Blank white image the same size as the result, stored as the pattern's paint
                    // file.
                    File last = Utils.createFile(app, "scan");
                    Bitmap b = BitmapUtils.createBitmapSafely(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    b.eraseColor(Color.WHITE);
                    out = new FileOutputStream(last);
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    pattern.setPaintPath(last.getAbsolutePath());

                    bitmap.recycle();

                    File index = Utils.createFile(app, "scan");
                    out = new FileOutputStream(index);
                    indexBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    indexBitmap.recycle();
                    pattern.setIndexUri(Uri.fromFile(index).toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                realm.insertOrUpdate(pattern);
                // copyFromRealm gives an unmanaged copy, so the pattern stays readable after
                // realm.close.
                pattern = realm.copyFromRealm(pattern);
            }
        });
        realm.close();
    }

    /**
     * Saves on a new thread and posts showPattern back through handler once the pattern is stored.
     */
    public void save() {
        view.freeze(true);
        view.setLoadingIndicator(true);

        if (style == EditContract.LineWeight.Origin) {
            if (coverBitmapManual.getWidth() != indexBitmap.getWidth() || coverBitmapManual.getHeight() != indexBitmap.getHeight()) {
                // Scaling with filter false keeps the index colors exact instead of blending
                // neighbours.
                indexBitmap = Bitmap.createScaledBitmap(indexBitmap, coverBitmapManual.getWidth(), coverBitmapManual.getHeight(), false);
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    save(coverBitmapManual, indexBitmap, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showPattern(getResultPattern());
                        }
                    });
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    save(largeCoverBitmap, indexBitmap, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showPattern(getResultPattern());
                        }
                    });
                }
            }).start();
        }
    }
}
