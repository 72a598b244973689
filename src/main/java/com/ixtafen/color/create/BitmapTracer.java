package com.ixtafen.color.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.renderscript.ScriptC_adaptive;
import com.ixtafen.renderscript.ScriptC_threshold;

import java.util.concurrent.atomic.AtomicBoolean;

import ui.ColorEditorCallback;

/**
 * State of one photo-to-line-art job of the edit screen: the screen, its handler and context, the
 * RenderScript kernels, the source, processed, mask and traced bitmaps, the fill result and the
 * pattern it becomes, with the flags the job's steps read and set.
 */
public final class BitmapTracer {
    public ColorEditorCallback activity;
    public Context context;
    public Handler handler;
    public Thread thread;
    public Canvas canvas;

    public RenderScript renderScript;
    public Allocation countAllocation;
    public ScriptC_threshold thresholdScript;
    public ScriptC_adaptive adaptiveScript;

    public Bitmap source;
    public Bitmap processed;
    public Bitmap mask;
    /** The square the trace is drawn into (outputSize, made by CropResultCallback when tracing is on). */
    public Bitmap traceBitmap;
    public Bitmap result;
    public Pattern pattern;

    /** 0 to 3; 2 is manual, 3 publishes the mask. */
    public int mode;
    public boolean traceEnabled;
    public boolean generated;
    public boolean running;
    public boolean busy;
    public boolean done;

    public AtomicBoolean disposed;
    public AtomicBoolean pending;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Copies the allocation into the bitmap and softens it: each pixel moves toward the mean of
     * its 3x3 neighbourhood by the given amount (0 keeps it, 1 replaces it). With writeBack the
     * softened pixels also go back into the allocation.
     */
    public void blur(Allocation input, Bitmap output, boolean writeBack, float amount) {
        input.copyTo(output);
        int width = output.getWidth();
        int height = output.getHeight();
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] softened = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= height) {
                        continue;
                    }
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) {
                            continue;
                        }
                        int c = pixels[yy * width + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                int c = pixels[y * width + x];
                softened[y * width + x] = (mix(c >>> 24, a / n, amount) << 24) | (mix((c >> 16) & 0xff, r / n, amount) << 16)
                        | (mix((c >> 8) & 0xff, g / n, amount) << 8) | mix(c & 0xff, b / n, amount);
            }
        }
        output.setPixels(softened, 0, width, 0, 0, width, height);
        if (writeBack) {
            input.copyFrom(output);
        }
    }

    private static int mix(int from, int to, float amount) {
        return Math.round(from + (to - from) * amount);
    }

    /** Recycles a bitmap that is still live. */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** The cropped source as an allocation, set by CropResultCallback once ready. */
    public Allocation inputAllocation;
    /** Threshold output (the manual line art); becomes processed. */
    public Bitmap bufferBitmap;
    /** Adaptive output (the automatic line art); becomes mask. */
    public Bitmap scriptBitmap;
    public Bitmap previewBitmap;
    public int outputSize;
    /** Largest pixel count the manual threshold mode takes. */
    public int areaLimit = 4000000;
    public boolean manualAvailable;

    /** Mode 1 auto, 2 manual, 3 gray; the preview switches to that mode's bitmap once processing began. */
    public void setMode(int mode) {
        this.mode = mode;
        if (inputAllocation != null) {
            ((EditActivity) activity).showCover(mode == 1 ? scriptBitmap : mode == 2 ? bufferBitmap : previewBitmap);
        }
    }

    /**
     * Runs the threshold kernel over the source at the given level (0..1 of luminance) into
     * bufferBitmap, which becomes the processed bitmap (manual mode can be traced from then on); the
     * adaptive output becomes the mask.
     * With showPreview the screen shows the new result. The preview ends the screen's processing:
     * its controls and Back work again.
     */
    public void setThreshold(float threshold, boolean showPreview) {
        thresholdScript.set_threshold(threshold);
        thresholdScript.set_keepGray(mode == 3);
        Allocation out = Allocation.createFromBitmap(renderScript, bufferBitmap);
        thresholdScript.forEach_root(inputAllocation, out);
        out.copyTo(bufferBitmap);
        out.destroy();
        processed = bufferBitmap;
        mask = scriptBitmap;
        generated = true;
        if (showPreview) {
            ((EditActivity) activity).showCover(bufferBitmap);
        }
        ((EditActivity) activity).setProcessing(false);
    }

    /** A picture fits manual mode when the area limit over its pixel count is at least 1. */
    public static boolean isRatioSupported(float ratio) {
        return ratio >= 1f;
    }

    /** Stops a running job and frees the allocations, scripts and bitmaps. */
    public void release() {
        cancelled.set(true);
        if (disposed != null) {
            disposed.set(true);
        }
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (ready.get()) {
            countAllocation.destroy();
            thresholdScript.destroy();
            if (adaptiveScript != null) {
                adaptiveScript.destroy();
            }
            renderScript.destroy();
        }
        recycle(bufferBitmap);
        recycle(scriptBitmap);
        recycle(previewBitmap);
        recycle(traceBitmap);
    }
}
