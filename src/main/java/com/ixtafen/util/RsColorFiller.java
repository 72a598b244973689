/*
 * Fills regions of a colouring picture on the GPU: an index bitmap, whose pixel colour marks each
 * region, drives a RenderScript fill kernel that writes colour into the target bitmap. The
 * constructor binds both bitmaps to allocations and precomputes a bounding box for every index
 * colour. Each fill uses that box as its dirty rectangle before notifying listeners. Once a fill
 * covers a region spanning the whole picture, an alpha mask of that region is built. Later
 * gradient fills that start inside the mask draw through it with Canvas shaders instead of the
 * kernel. An optional animate bitmap receives the region's previous pixels before each gradient
 * fill overwrites the target.
 */
package com.ixtafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.renderscript.RenderScript;
import android.renderscript.Short4;
import android.util.SparseArray;

import com.ixtafen.common1.R;
import com.ixtafen.renderscript.ScriptC_fill;
import com.ixtafen.renderscript.ScriptC_mask;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 基于RenderScript的填充工具类
 */
public class RsColorFiller implements ColorFiller, Animatable {
    /**
     * Box of the last filled or looked-up region, in inclusive pixel coordinates until the
     * one-pixel outset; the gradient fill centres its axis on it, so it carries state from one
     * call to the next.
     */
    public Rect dirtyRect = new Rect();
    private Bitmap indexBitmap;
    private Bitmap targetBitmap;
    private Allocation indexIn;
    private Allocation resultOut;
    /**
     * Up to four distinct index colours handed to the kernel per fill; slot 0 also keys the mask
     * script.
     */
    private short[] indexRed = new short[4];
    private short[] indexGreen = new short[4];
    private short[] indexBlue = new short[4];
    /**
     * Distinct index colours sampled in the current fill; a size of one is one of the conditions
     * for building the mask.
     */
    private Set<Integer> pixelsSet = new HashSet<>();
    private ScriptC_fill scriptC_fill;
    private RenderScript rs;
    private Allocation textureAllocation;
    private boolean filling;
    private boolean replaceAll;
    /**
     * Bounding box per index colour, keyed by the packed ARGB pixel value.
     */
    private SparseArray<Rect> bounds;
    private Bitmap mask;
    private boolean maskInited;
    private Canvas targetCanvas;
    private Paint maskPaint;
    private Paint texturePaint;
    private BitmapShader glitterBitmapShader;
    private List<OnFillListener> onFillListeners = new ArrayList<>();
    private PointF centerPoint = new PointF();
    /**
     * Latched once mask building throws, so later fills stop retrying it.
     */
    private boolean initMaskFailed = false;
    private Allocation animateAllocation;
    private Bitmap animateBitmap;
    private Canvas animateCanvas;
    private Paint animatePaint;

    /**
     * With hasMask the mask bitmap, its paints and the glitter shader are created; without it mask
     * stays null, so no mask is ever built and the mask path never runs.
     */
    public RsColorFiller(Context context, Bitmap indexBitmap, Bitmap targetBitmap, OnFillListener onFillListener, boolean hasMask) {
        this.indexBitmap = indexBitmap;
        this.targetBitmap = targetBitmap;
        onFillListeners.add(onFillListener);
        rs = RenderScriptFactory.create(context);
        indexIn = Allocation.createFromBitmap(rs, indexBitmap);
        resultOut = Allocation.createFromBitmap(rs, targetBitmap);
        scriptC_fill = new ScriptC_fill(rs);
        scriptC_fill.invoke_setDimen(indexBitmap.getWidth(), indexBitmap.getHeight());

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The glitter image is decoded once and shared by the kernel texture and the Canvas bitmap
        // shader.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.glitter, opt);
        textureAllocation = Allocation.createFromBitmap(rs, bitmap);
        textureAllocation.copyFrom(bitmap);
        scriptC_fill.invoke_setTexture(textureAllocation, bitmap.getWidth(), bitmap.getHeight());
        if (hasMask) {
            targetCanvas = new Canvas(targetBitmap);
            mask = BitmapUtils.createBitmapSafely(targetBitmap.getWidth(), targetBitmap.getHeight(), Bitmap.Config.ALPHA_8);
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            glitterBitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        centerPoint.set(indexBitmap.getWidth() / 2f, indexBitmap.getHeight() / 2f);
        initBounds();
    }

    /**
     * Builds every colour's box in one column-major pass. A new box starts at (MAX, MAX, 0, 0), so
     * its first pixel sets left and top, and right and bottom hold the largest x and y, making
     * them inclusive. A colour covering a 100x80 bitmap gets (0,0,99,79), whose width() is 99,
     * which is why callers compare against getWidth() - 1.
     */
    private void initBounds() {
        bounds = new SparseArray<>();
        final int w = indexBitmap.getWidth();
        final int h = indexBitmap.getHeight();
        final int[] pixels = new int[w * h];
        indexBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                final int pixel = pixels[w * j + i];
                Rect rect;
                if (bounds.indexOfKey(pixel) >= 0) {
                    rect = bounds.get(pixel);
                } else {
                    rect = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
                    bounds.put(pixel, rect);
                }
                if (i > rect.right) {
                    rect.right = i;
                }
                if (i < rect.left) {
                    rect.left = i;
                }
                if (j > rect.bottom) {
                    rect.bottom = j;
                }
                if (j < rect.top) {
                    rect.top = j;
                }
            }
        }
    }

    /**
     * 初始化遮罩
     */
    private void initMask() {
        // The mask script selects the index colour in slot 0 of indexRed, indexGreen and
        // indexBlue, so callers must fill that slot first; a failure is sent to Crashlytics and
        // sets the latch.
        if (initMaskFailed) {
            return;
        }
        try {
            Allocation maskIn = Allocation.createFromBitmap(rs, mask);
            ScriptC_mask script_mask = new ScriptC_mask(rs);
            script_mask.set_indexR(indexRed[0]);
            script_mask.set_indexG(indexGreen[0]);
            script_mask.set_indexB(indexBlue[0]);
            script_mask.forEach_root(indexIn, maskIn);
            script_mask.destroy();
            maskIn.copyTo(mask);
            maskIn.destroy();
            maskInited = true;
            Logs.i("mask inited ");
        } catch (Exception e) {
            e.printStackTrace();
            initMaskFailed = true;
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void setFillType(int type) {
        // Zeroing the radius here means fill types that never set it (1 and 5 in the gradient
        // fill) run with radius 0 instead of a value left by an earlier call.
        scriptC_fill.set_gradientRadius(0);
        scriptC_fill.set_fillType(type);
    }

    @Override
    public void setReplaceAll(boolean replaceAll) {
        this.replaceAll = replaceAll;
    }

    @Override
    public void updateTargetBitmap(Bitmap bitmap) {
        // Only the kernel's output allocation is refreshed; targetBitmap itself stays the bitmap
        // that later fills copy their result into.
        resultOut.copyFrom(bitmap);
    }

    @Override
    public void addOnFillListener(OnFillListener listener) {
        onFillListeners.add(listener);
    }

    @Override
    public void removeOnFillListener(OnFillListener listener) {
        onFillListeners.remove(listener);
    }

    @Override
    public void fillColor(int startColor, int endColor, int[] point, int[] lastPoint) {
        filling = true;
        long start = System.currentTimeMillis();
        // 找到所有的颜色作为索引
        pixelsSet.clear();

        int index = 0;
        // point holds x,y pairs; only the first four distinct index colours are kept, repeats are
        // skipped, and index ends as the count passed to indexSize.
        for (int i = 0; i < point.length && index < indexRed.length; i += 2) {
            int pixel = indexBitmap.getPixel(point[i], point[i + 1]);
            if (pixelsSet.add(pixel)) {
                indexRed[index] = (short) Color.red(pixel);
                indexGreen[index] = (short) Color.green(pixel);
                indexBlue[index] = (short) Color.blue(pixel);
                index++;
            }
        }

        // 起点与终点重合时，微调终点
        int[] startPoint = {point[0], point[1]};
        // Equal start and end points would give a zero-length gradient axis, so the end moves one
        // pixel down, or up on the last row; this writes into the caller's lastPoint array.
        if (Arrays.equals(startPoint, lastPoint)) {
            if (lastPoint[1] + 1 < indexBitmap.getHeight()) {
                lastPoint[1] += 1;
            } else {
                lastPoint[1] -= 1;
            }
            Logs.d("endPoint modify");
        }

        // 设置填充半径
        if (replaceAll) {
            // With replaceAll the radius is the drag length, at least 1: from (10,10) to (13,14)
            // it is 5.
            float distance = (float) Math.max(Math.hypot(point[0] - lastPoint[0], point[1] - lastPoint[1]), 1);
            scriptC_fill.set_gradientRadius(distance);
        }

        scriptC_fill.invoke_setPoints(new Float2(point[0], point[1]), new Float2(lastPoint[0], lastPoint[1]));
        scriptC_fill.set_indexRed(indexRed);
        scriptC_fill.set_indexGreen(indexGreen);
        scriptC_fill.set_indexBlue(indexBlue);
        scriptC_fill.set_indexSize(index);
        scriptC_fill.set_startColor(new Short4((short) Color.red(startColor), (short) Color.green(startColor), (short) Color.blue(startColor), (short) Color.alpha(startColor)));
        scriptC_fill.set_endColor(new Short4((short) Color.red(endColor), (short) Color.green(endColor), (short) Color.blue(endColor), (short) Color.alpha(endColor)));
        scriptC_fill.forEach_root(indexIn, resultOut);
        // Reset right after the pass so the radius does not carry into a later fill.
        scriptC_fill.set_gradientRadius(0);
        resultOut.copyTo(targetBitmap);
        // The dirty box is that of the start point's colour only, even when more colours were
        // sampled.
        Rect rect = bounds.get(indexBitmap.getPixel(point[0], point[1]));
        dirtyRect.set(rect);

        // The mask is built only after a single-colour fill whose region touches all four edges of
        // the bitmap.
        if (!maskInited && mask != null && pixelsSet.size() == 1 && dirtyRect.width() == targetBitmap.getWidth() - 1 && dirtyRect.height() == targetBitmap.getHeight() - 1) {
            initMask();
        }

        // 向外微扩1像素点
        dirtyRect.inset(-1, -1);
        // Only top and left are clamped, so right and bottom may reach the bitmap's width and
        // height.
        dirtyRect.top = Math.max(0, dirtyRect.top);
        dirtyRect.left = Math.max(0, dirtyRect.left);

        // One Rect is reset before each listener, so a change made by one listener does not reach
        // the next.
        Rect dirty = new Rect();
        for (OnFillListener listener : onFillListeners) {
            dirty.set(dirtyRect);
            listener.onFill(dirty);
        }
        // 保证对齐
        resultOut.copyFrom(targetBitmap);
        filling = false;
        Logs.d("fillcolor total elapse:" + (System.currentTimeMillis() - start) + "ms, dirty:" + dirtyRect);
    }

    @Override
    public void fillColor(int[] colors, int[] points, float gradientRadius) {
        filling = true;
        long start = System.currentTimeMillis();
        // getPixel on an ALPHA_8 bitmap reports its alpha, so the mask path runs only when the
        // start point lies inside the masked region.
        boolean useMask = maskInited && mask.getPixel(points[0], points[1]) != 0;
        // The axis comes from dirtyRect as the previous fill or findBound left it, not from the
        // touched region.
        centerPoint.set(dirtyRect.centerX(), dirtyRect.centerY());
        // Gradient axis through the box centre along the touch direction: centre (50,50), touch
        // (50,0) and a smaller side of 80 give angle pi/2 and length 40, so point1 is (50,90) on
        // the far side and point2 is (50,10) toward the touch.
        double angle = Math.atan2(centerPoint.y - points[1], centerPoint.x - points[0]);
        double lineLength = Math.min(dirtyRect.width(), dirtyRect.height()) / 2.0;
        int fillType = scriptC_fill.get_fillType();
        float[] point1;
        if (fillType == 3) {
            point1 = new float[]{points[0], points[1]};
        } else {
            point1 = new float[]{(float) (centerPoint.x + Math.cos(angle) * lineLength), (float) (centerPoint.y + Math.sin(angle) * lineLength)};
        }
        float[] point2 = new float[]{(float) (centerPoint.x - Math.cos(angle) * lineLength), (float) (centerPoint.y - Math.sin(angle) * lineLength)};
        if (useMask) {
            // Type 2 draws a linear gradient from point1 to point2, type 1 a solid colour, type 5
            // the texture, and any other type a radial gradient of gradientRadius around the touch
            // point.
            if (fillType == 2) {
                LinearGradient gradient = new LinearGradient(point1[0], point1[1], point2[0], point2[1], colors[0], colors[1], Shader.TileMode.CLAMP);
                maskPaint.setShader(gradient);
            }
            boolean texture = false;
            if (fillType == 5) {
                texture = true;
            } else if (fillType == 1) {
                maskPaint.setShader(null);
                maskPaint.setColor(colors[0]);
            } else if (fillType != 2) {
                RadialGradient gradient = new RadialGradient(points[0], points[1], gradientRadius, colors[0], colors[1], Shader.TileMode.CLAMP);
                maskPaint.setShader(gradient);
            }
            // step1：绘制final界面
            if (animateBitmap != null) {
                // The mask is laid into the animate bitmap, then the target's not yet refilled
                // pixels are kept only where that layer has alpha.
                animateCanvas.drawBitmap(mask, 0, 0, null);
                animateCanvas.drawBitmap(targetBitmap, 0, 0, animatePaint);
            }
            // step2：绘制实际终图
            if (texture) {
                // A gradient with the same colour at both ends acts as a solid colour, overlaid on
                // the tiled glitter.
                texturePaint.setShader(new ComposeShader(glitterBitmapShader, new LinearGradient(0, 0, 1, 0, colors[0], colors[0], Shader.TileMode.CLAMP), PorterDuff.Mode.OVERLAY));
                targetCanvas.drawBitmap(mask, 0, 0, texturePaint);
            } else {
                // Drawing the alpha-only mask with a coloured or shaded paint paints just the
                // mask's covered pixels.
                targetCanvas.drawBitmap(mask, 0, 0, maskPaint);
            }
            // step3：更数据
            setDirtyRectMax();
            Logs.i("mask use");
        } else {
            // Only slot 0 is set, and initMask later reads this same slot.
            int pixel = indexBitmap.getPixel(points[0], points[1]);
            indexRed[0] = (short) Color.red(pixel);
            indexGreen[0] = (short) Color.green(pixel);
            indexBlue[0] = (short) Color.blue(pixel);
            scriptC_fill.invoke_setPoints(new Float2(point1[0], point1[1]), new Float2(point2[0], point2[1]));
            scriptC_fill.set_indexRed(indexRed);
            scriptC_fill.set_indexGreen(indexGreen);
            scriptC_fill.set_indexBlue(indexBlue);
            scriptC_fill.set_indexSize(1);
            // Types 1 and 5 keep the radius at the 0 that setFillType left.
            if (fillType != 1 && fillType != 5) {
                scriptC_fill.set_gradientRadius(gradientRadius);
            }
            // Type 2 passes colors[1] as start and colors[0] as end; every other type passes them
            // in order.
            int start2 = colors[fillType == 2 ? 1 : 0];
            int end = colors[fillType == 2 ? 0 : 1];
            scriptC_fill.set_startColor(new Short4((short) Color.red(start2), (short) Color.green(start2), (short) Color.blue(start2), (short) Color.alpha(start2)));
            scriptC_fill.set_endColor(new Short4((short) Color.red(end), (short) Color.green(end), (short) Color.blue(end), (short) Color.alpha(end)));
            if (animateBitmap != null) {
                // The same kernel pass is first run into the animate buffer, then the target's
                // pre-fill pixels are kept where that output has alpha.
                scriptC_fill.forEach_root(indexIn, animateAllocation);
                animateAllocation.copyTo(animateBitmap);
                animateCanvas.drawBitmap(targetBitmap, 0, 0, animatePaint);
            }
            scriptC_fill.forEach_root(indexIn, resultOut);
            resultOut.copyTo(targetBitmap);
            Rect rect = bounds.get(pixel);
            dirtyRect.set(rect);

            // Only one index colour is passed here, so the mask condition needs just a region that
            // spans the full bitmap.
            if (!maskInited && mask != null && dirtyRect.width() == targetBitmap.getWidth() - 1 && dirtyRect.height() == targetBitmap.getHeight() - 1) {
                initMask();
            }
        }

        // 向外微扩1像素点
        dirtyRect.inset(-1, -1);
        dirtyRect.top = Math.max(0, dirtyRect.top);
        dirtyRect.left = Math.max(0, dirtyRect.left);

        Rect dirty = new Rect();
        for (OnFillListener listener : onFillListeners) {
            dirty.set(dirtyRect);
            listener.onFill(dirty);
        }
        // 保证对齐
        resultOut.copyFrom(targetBitmap);
        filling = false;
        Logs.i("fillcolor gradient elapse:" + (System.currentTimeMillis() - start) + "ms, useMask:" + useMask + ", fillType:" + fillType + ", gradientRadius:" + scriptC_fill.get_gradientRadius() + ", dirtyRect:" + dirtyRect);
    }

    @Override
    public boolean isFilling() {
        return filling;
    }

    @Override
    public boolean isBorder(int color) {
        // Only opaque black counts as a border pixel.
        return color == Color.BLACK;
    }

    @Override
    public boolean whiteTest() {
        // Always false.
        return false;
    }

    @Override
    public Rect findBound(int x, int y) {
        // Returns the shared dirtyRect itself, which the next fill overwrites; setting it also
        // moves the centre of the next gradient fill's axis.
        int pixel = indexBitmap.getPixel(x, y);
        dirtyRect.set(bounds.get(pixel));
        return dirtyRect;
    }

    @Override
    public void dispose() {
        // Releases the allocations, the kernel and the mask; fills after this call cannot run, and
        // the index and target bitmaps are left to the caller.
        destoryAlloc(indexIn);
        destoryAlloc(resultOut);
        destoryAlloc(animateAllocation);
        indexIn = null;
        resultOut = null;
        animateAllocation = null;
        textureAllocation.destroy();
        textureAllocation = null;
        scriptC_fill.destroy();
        scriptC_fill = null;

        if (mask != null) {
            mask.recycle();
            mask = null;
        }
        onFillListeners.clear();
    }

    public void destoryAlloc(Allocation alloc) {
        if (alloc != null) {
            alloc.destroy();
        }
    }

    private void setDirtyRectMax() {
        if (indexBitmap != null && !indexBitmap.isRecycled()) {
            // Inclusive right and bottom, matching the boxes from initBounds.
            dirtyRect.set(0, 0, indexBitmap.getWidth() - 1, indexBitmap.getHeight() - 1);
        }
    }

    @Override
    public void setAnimateBitmap(Bitmap bitmap) {
        // The bitmap must match the index bitmap's size, because the kernel pass from indexIn
        // writes into this allocation.
        animateBitmap = bitmap;
        animateAllocation = Allocation.createFromBitmap(rs, animateBitmap);
        animateCanvas = new Canvas(animateBitmap);
        animatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animatePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }
}
