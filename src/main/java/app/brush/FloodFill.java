/*
 * Fills regions of a picture in which each region is one flat color in indexBitmap. The colors
 * under the touched points are split into red, green and blue arrays and passed with start and end
 * colors to the RenderScript fill kernel, which writes fillAllocation; the result is then copied
 * into fillBitmap. fillBatch handles the regions under a list of points with one color pair, and
 * fillRegion handles the region under one point with a solid color or a gradient laid across that
 * region's bounds. The first fill whose bounds cover the whole picture builds maskBitmap through
 * initMask, and later fillRegion calls at points where the mask is set paint through it with
 * Canvas shaders instead of the kernel. Each fill sets the shared dirtyRect, grows it by one
 * pixel, hands a copy to every listener and then reloads fillAllocation from fillBitmap.
 */
package app.brush;

import logging.Logger2;
import bitmap.BitmapUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.renderscript.RenderScript;
import android.renderscript.Short4;
import android.util.SparseArray;

import com.ixtafen.renderscript.ScriptC_fill;
import com.ixtafen.renderscript.ScriptC_mask;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fill.FillTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Fills regions over RenderScript. Regions are told apart by their color in indexBitmap, painted
 * into fillBitmap, and each changed area is reported to the listeners.
 */
public final class FloodFill implements FillTool {

    /**
     * indexBitmap only tells regions apart by pixel color, while fillBitmap holds the painted
     * result and mirrors fillAllocation after each fill.
     */
    public Bitmap indexBitmap, maskBitmap, fillBitmap, textureBitmap;
    public RenderScript renderScript;
    public ScriptC_fill script;
    public PointF center;
    /**
     * busy is true while a fill runs and is what getInfo returns; active is set by setGradient;
     * maskReady and maskFailed track initMask.
     */
    public boolean busy, active, maskReady, maskFailed;
    public Paint maskPaint, paint;
    public Paint backupPaint;
    public Canvas fillCanvas;
    public Canvas backupCanvas;
    public Bitmap backupBitmap;
    /**
     * Raw list whose elements are cast to FillListener when a fill reports its dirty area.
     */
    public ArrayList listeners;
    /**
     * indexAllocation is the input of every fill kernel pass and fillAllocation its output;
     * backupAllocation is used only while backupBitmap is set.
     */
    public Allocation fillAllocation, indexAllocation, textureAllocation, backupAllocation;
    /**
     * Distinct index colors collected by the current fillBatch call; its size tells whether
     * exactly one region was filled.
     */
    public HashSet filledIndices;
    /**
     * Shared result rect, overwritten by each fill and by getRegionBounds, and read by fillRegion
     * to center its gradient.
     */
    public Rect dirtyRect;
    /**
     * Parallel arrays: slot i of bounds, lastBounds and tempBounds holds the red, green and blue
     * of the i-th collected index color. bounds.length caps how many colors one batch passes, so
     * the other two must be at least as long.
     */
    public short[] bounds, lastBounds, tempBounds;
    // Bounding rect of each region, keyed by the region's color in indexBitmap
    public SparseArray regionBounds;

    /**
     * Bitmaps that fail BitmapUtils.isValid are ignored. A different bitmap recycles the previous
     * texture, and passing the same bitmap again rebuilds its allocation without recycling it.
     */
    @Override
    public final void setTexture(Bitmap bitmap) {
        if (BitmapUtils.isValid(bitmap)) {
            if (textureBitmap != bitmap) {
                BitmapUtils.recycle(textureBitmap);
            }
            // The old texture allocation is destroyed before it is replaced, so each call leaves
            // only one texture allocation alive.
            destroyQuietly(textureAllocation);
            textureAllocation = Allocation.createFromBitmap(renderScript, bitmap);
            textureAllocation.copyFrom(bitmap);
            script.invoke_setTexture(textureAllocation, bitmap.getWidth(), bitmap.getHeight());
            textureBitmap = bitmap;
        }
    }

    /**
     * Reports busy, which the fill methods set at their start and clear at their end.
     */
    @Override
    public final boolean getInfo() {
        return busy;
    }

    /**
     * Skips null and swallows any exception from destroy, so dispose can release each allocation
     * even if some were never created.
     */
    public static void destroyQuietly(Allocation allocation) {
        if (allocation != null) {
            try {
                allocation.destroy();
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Afterwards script and the allocations are null, so no fill, texture or load call may
     * follow.
     */
    @Override
    public final void dispose() {
        destroyQuietly(indexAllocation);
        destroyQuietly(fillAllocation);
        destroyQuietly(backupAllocation);
        indexAllocation = null;
        fillAllocation = null;
        backupAllocation = null;

        destroyQuietly(textureAllocation);
        textureAllocation = null;
        if (script != null) {
            script.destroy();
        }
        script = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        BitmapUtils.recycle(textureBitmap);
        // With the list emptied, no listener is called again; listeners must be non-null here.
        listeners.clear();
    }

    /**
     * Loads bitmap into fillAllocation, the output of every fill pass; bitmap must match that
     * allocation's size.
     */
    @Override
    public final void commit(Bitmap bitmap) {
        fillAllocation.copyFrom(bitmap);
    }

    /**
     * The radius is reset so a gradient radius from an earlier fill does not carry into the new
     * type. fillRegion branches on the value read back with get_fillType.
     */
    @Override
    public final void setFillType(int type) {
        script.set_gradientRadius(0f);
        script.set_fillType(type);
    }

    /**
     * fillBatch reads this flag to decide whether to give the kernel a gradient radius.
     */
    @Override
    public final void setGradient(boolean isRadialMode) {
        active = isRadialMode;
    }

    /**
     * xy holds flat x,y pairs, e.g. {10, 20, 30, 40} for two points, and every pair must lie
     * inside indexBitmap.
     */
    @Override
    public final void fillBatch(int targetColor, int newColor, int[] xy, int[] endPoint) {
        busy = true;
        long startTime = System.currentTimeMillis();

        // Clearing first means only the colors under this batch's points are counted.
        filledIndices.clear();
        int currentIndex = 0;

        int index = 0;
        int pointLength = xy.length;
        // Collect the distinct region colors under the given points
        while (index < pointLength && currentIndex < bounds.length) {
            int xyIndex = index;

            // xyIndex++ reads x first and then moves to y in the same call.
            int pixel = indexBitmap.getPixel(xy[xyIndex++], xy[xyIndex]);
            // Each color is stored once. Colors beyond the capacity of bounds are dropped, and
            // currentIndex ends as the count passed to indexSize.
            if (filledIndices.add(pixel)) {
                bounds[currentIndex] = (short) Color.red(pixel);
                lastBounds[currentIndex] = (short) Color.green(pixel);
                tempBounds[currentIndex] = (short) Color.blue(pixel);
                currentIndex++;
            }
            index += 2;

        }

        // Keep the end point apart from the start point
        if (Arrays.equals(new int[]{xy[0], xy[1]}, endPoint)) {
            int y = endPoint[1];
            // endPoint is changed in place: it moves down one row, or up when it already sits on
            // the bottom row; with height 100 and y 99 it becomes 98.
            if (y + 1 < indexBitmap.getHeight()) {
                endPoint[1]++;
            } else {
                endPoint[1]--;
            }
            Logger2.debug("endPoint modify");
        }

        if (active) {
            // The radius is the distance from the first point to the end point, at least 1; start
            // (0,0) and end (3,4) give 5.
            float radius = (float) Math.max(Math.hypot(xy[0] - endPoint[0], xy[1] - endPoint[1]), 1d);
            script.set_gradientRadius(radius);
        }

        // Only the first pair of xy is passed as the start point, whatever the number of points.
        script.invoke_setPoints(new Float2(xy[0], xy[1]), new Float2(endPoint[0], endPoint[1]));
        script.set_indexRed(bounds);
        script.set_indexGreen(lastBounds);
        script.set_indexBlue(tempBounds);

        script.set_indexSize(currentIndex);
        // Both colors are split into Short4 as red, green, blue, alpha.
        script.set_startColor(new Short4((short) Color.red(targetColor), (short) Color.green(targetColor), (short) Color.blue(targetColor), (short) Color.alpha(targetColor)));
        script.set_endColor(new Short4((short) Color.red(newColor), (short) Color.green(newColor), (short) Color.blue(newColor), (short) Color.alpha(newColor)));

        // Runs the fill kernel over indexAllocation with the index colors, points and colors set
        // above, writing into fillAllocation.
        script.forEach_root(indexAllocation, fillAllocation);

        // Resetting the radius keeps this batch's gradient from carrying into a later call that
        // does not set one.
        script.set_gradientRadius(0f);

        fillAllocation.copyTo(fillBitmap);

        Rect singleRect = new Rect();
        // regionBounds must hold a rect for the color under every point, since each one is unioned
        // in; Rect.union on the empty start rect adopts the first rect.
        for (int i = 0; i < xy.length; i += 2) {
            int pixel = indexBitmap.getPixel(xy[i], xy[i + 1]);
            singleRect.union((Rect) regionBounds.get(pixel));
        }
        dirtyRect.set(singleRect);

        // A single region covering the whole picture becomes the mask
        if (!maskReady && filledIndices.size() == 1 && maskBitmap != null && dirtyRect.width() == fillBitmap.getWidth() - 1 && dirtyRect.height() == fillBitmap.getHeight() - 1) {
            // Region rects hold the last pixel index as right/bottom, so full coverage of a
            // 1024-wide picture shows as width 1023. initMask reads bounds[0], the only color
            // collected here.
            initMask();
        }

        // Grows the rect by one pixel on each side and clamps only top and left; the region rect
        // (0,0,1023,767) becomes (0,0,1024,768), whose right and bottom equal a 1024×768 picture's
        // width and height.
        dirtyRect.inset(-1, -1);
        dirtyRect.top = Math.max(0, dirtyRect.top);
        dirtyRect.left = Math.max(0, dirtyRect.left);
        Rect tempRect = new Rect();
        // tempRect is reset from dirtyRect before each call, so a listener that changes it affects
        // neither the next listener nor dirtyRect; the same object is reused, so a listener must
        // not keep it.
        for (FillListener listener : (ArrayList<FillListener>) listeners) {
            tempRect.set(dirtyRect);
            listener.onFill(tempRect);
        }

        // Copies fillBitmap back so the allocation also holds any change made to it during the
        // callbacks.
        fillAllocation.copyFrom(fillBitmap);

        busy = false;
        Logger2.debug("fillcolor total elapse:" + (System.currentTimeMillis() - startTime) + "ms, dirty:" + dirtyRect);

    }

    @Override
    public final void fillRegion(float radius, int[] colors, int[] xy) {
        boolean swapColors = true;
        this.busy = true;
        long millis = System.currentTimeMillis();
        // xy must lie inside maskBitmap when the mask is ready, because its pixel there decides
        // whether the mask path is taken.
        boolean useMask = script.get_fillType() != 5 && this.maskReady && this.maskBitmap.getPixel(xy[0], xy[1]) != 0;
        // dirtyRect must already hold the target region, as set by getRegionBounds or the previous fill.
        this.center.set(this.dirtyRect.centerX(), this.dirtyRect.centerY());
        // The angle points from the touch point toward the region center, and min is half the
        // rect's shorter side.
        double atan2 = Math.atan2(this.center.y - xy[1], this.center.x - xy[0]);
        double min = ((double) Math.min(this.dirtyRect.width(), this.dirtyRect.height())) / 2.0d;
        int _fillType = this.script.get_fillType();
        // Except for type 3, which starts at the touch point, the gradient runs through the center
        // along the line from the touch point. For dirtyRect (0,0,100,60) and touch (50,0): center
        // (50,30), min 30, angle π/2, start (50,60) and end (50,0).
        float[] gradientPoints =
                _fillType == 3 ? new float[]{(float) xy[0], (float) xy[1]} : new float[]{(float) (((double) this.center.x) + (Math.cos(atan2) * min)), (float) (((double) this.center.y) + (Math.sin(atan2) * min))};
        float[] oppositePoint = new float[]{(float) (((double) this.center.x) - (min * Math.cos(atan2))), (float) (((double) this.center.y) - (Math.sin(atan2) * min))};
        boolean useInvertPaint = _fillType == 5;
        Bitmap bitmap = this.indexBitmap;
        Bitmap outBitmap = this.fillBitmap;
        if (useMask) {
            Paint paint = this.maskPaint;
            // In the mask path type 2 draws a LinearGradient between the two points, type 1 a
            // solid colors[0], and any other type a RadialGradient centered on the touch point
            // with the given radius.
            if (_fillType == 2) {
                paint.setShader(new LinearGradient(gradientPoints[0], gradientPoints[1], oppositePoint[0], oppositePoint[1], colors[0], colors[1], Shader.TileMode.CLAMP));
            } else if (_fillType == 1) {
                paint.setShader(null);
                paint.setColor(colors[0]);
            } else {
                paint.setShader(new RadialGradient((float) xy[0], (float) xy[1], radius, colors[0], colors[1], Shader.TileMode.CLAMP));
            }
            // This runs before the fill is drawn, so outBitmap is drawn onto the backup in its
            // state before this call.
            if (this.backupBitmap != null) {
                this.backupCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, (Paint) null);
                this.backupCanvas.drawBitmap(outBitmap, 0.0f, 0.0f, this.backupPaint);
            }
            Canvas canvas = this.fillCanvas;
            if (useInvertPaint) {
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.paint);
            } else {
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);
            }
            // Painting through the mask can touch the whole picture, so the dirty area becomes the
            // full bitmap, with right and bottom given as the last pixel index like the region
            // rects.
            if (BitmapUtils.isValid(bitmap)) {
                this.dirtyRect.set(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);
            }
            Logger2.info("mask use");
        } else {
            // Only the color under the single point is passed, in slot 0, and initMask below reads
            // that same slot.
            int pixel = bitmap.getPixel(xy[0], xy[1]);
            this.bounds[0] = (short) Color.red(pixel);
            this.lastBounds[0] = (short) Color.green(pixel);
            this.tempBounds[0] = (short) Color.blue(pixel);
            this.script.invoke_setPoints(new Float2(gradientPoints[0], gradientPoints[1]), new Float2(oppositePoint[0], oppositePoint[1]));
            this.script.set_indexRed(this.bounds);
            this.script.set_indexGreen(this.lastBounds);
            this.script.set_indexBlue(this.tempBounds);
            this.script.set_indexSize(1);
            // Types 5 and 1 leave the radius as it was, which is 0 after setFillType.
            if (!(useInvertPaint || _fillType == 1)) {
                this.script.set_gradientRadius(radius);
            }
            // Linear gradients take the colors in reverse order
            if (_fillType != 2) {
                swapColors = false;
            }
            // For type 2 the kernel gets colors[1] as start and colors[0] as end; every other type
            // gets colors[0] then colors[1].
            int i = colors[swapColors ? 1 : 0];
            this.script.set_startColor(new Short4((short) Color.red(i), (short) Color.green(i), (short) Color.blue(i), (short) Color.alpha(i)));
            int i2 = colors[!swapColors ? 1 : 0];
            this.script.set_endColor(new Short4((short) Color.red(i2), (short) Color.green(i2), (short) Color.blue(i2), (short) Color.alpha(i2)));
            // The kernel first runs into backupAllocation and that result is copied into
            // backupBitmap; outBitmap, still unchanged, is then drawn over it with backupPaint.
            if (this.backupBitmap != null) {
                this.script.forEach_root(this.indexAllocation, this.backupAllocation);
                this.backupAllocation.copyTo(this.backupBitmap);
                this.backupCanvas.drawBitmap(outBitmap, 0.0f, 0.0f, this.backupPaint);
            }
            // The real pass writes the region into fillAllocation, and the copy makes fillBitmap
            // show it.
            this.script.forEach_root(this.indexAllocation, this.fillAllocation);
            this.fillAllocation.copyTo(outBitmap);
            this.dirtyRect.set((Rect) this.regionBounds.get(pixel));
            // Only one color is passed here, so bounds that match the picture size are enough to
            // build the mask.
            if (!this.maskReady && this.maskBitmap != null && this.dirtyRect.width() == outBitmap.getWidth() - 1 && this.dirtyRect.height() == outBitmap.getHeight() - 1) {
                initMask();
            }
        }
        // Same one-pixel growth and top-left clamp as in fillBatch, applied to whichever dirty
        // area the branch chose.
        this.dirtyRect.inset(-1, -1);
        this.dirtyRect.top = Math.max(0, this.dirtyRect.top);
        this.dirtyRect.left = Math.max(0, this.dirtyRect.left);
        Rect rect = new Rect();
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            FillListener fillListener = (FillListener) it.next();
            rect.set(this.dirtyRect);
            fillListener.onFill(rect);
        }
        // Reloads fillAllocation from outBitmap, which after the mask path holds the Canvas
        // drawing the kernel never saw.
        this.fillAllocation.copyFrom(outBitmap);
        this.busy = false;
        Logger2.info("fillcolor gradient elapse:" + (System.currentTimeMillis() - millis) + "ms, useMask:" + useMask + ", fillType:" + _fillType + ", gradientRadius:" + this.script.get_gradientRadius() + ", dirtyRect:" + this.dirtyRect);
    }

    /**
     * Builds a mask from indexAllocation that marks the color in slot 0. A failure sets maskFailed
     * so it is never retried, and maskReady stays false.
     */
    public final void initMask() {
        if (!maskFailed) {
            try {
                // maskBitmap must already exist and match indexAllocation; both callers check that
                // it is non-null.
                Allocation allocation = Allocation.createFromBitmap(renderScript, maskBitmap);
                ScriptC_mask script = new ScriptC_mask(renderScript);
                script.set_indexR(bounds[0]);
                script.set_indexG(lastBounds[0]);
                script.set_indexB(tempBounds[0]);
                // indexAllocation and the mask allocation must have the same dimensions for this
                // pass.
                script.forEach_root(indexAllocation, allocation);
                script.destroy();
                // The result goes back into maskBitmap so that fillRegion can test its pixels with
                // getPixel.
                allocation.copyTo(maskBitmap);
                destroyQuietly(allocation);
                maskReady = true;
                Logger2.info("mask inited ");
            } catch (Exception e) {
                e.printStackTrace();
                maskFailed = true;
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Returns the shared dirtyRect, not a copy; the next fill or getRegionBounds overwrites it.
     */
    @Override
    public final Rect getRegionBounds(int x, int y) {
        // regionBounds must have an entry for the color at (x, y), since dirtyRect.set copies that
        // rect; fillRegion later centers its gradient on the result.
        int pixel = indexBitmap.getPixel(x, y);
        Rect rect = (Rect) regionBounds.get(pixel);
        dirtyRect.set(rect);
        return dirtyRect;
    }

}
