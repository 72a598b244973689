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

    public Bitmap bitmap;
    public Bitmap source;
    public Bitmap processed;
    public Bitmap mask;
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
}
