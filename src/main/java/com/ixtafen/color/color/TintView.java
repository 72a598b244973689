/*
 * Drives a coloring canvas: taps flood-fill regions of an index bitmap into a fill bitmap, and a
 * long press or the SUCK mode shows a magnifier cursor that samples colors. Color work runs on a
 * dedicated HandlerThread, which takes queued touch points, resamples them to at most four and
 * passes them to the FillTool. The tool reports each filled rectangle back through onFill, which
 * invalidates that screen area and later saves the accumulated dirty area into the PaintBoard
 * history. loadBitmaps must run after bindPaintBoard and before any fill, because it builds the
 * filler, the animation bitmap and the history memory budget. The view's own drawable is the cover
 * image, while the fill bitmap is handed to the PaintBoard.
 */
package com.ixtafen.color.color;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.graphics.ColorUtils;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.paintboard.Brush;
import com.ixtafen.paintboard.PaintBoard;
import com.ixtafen.paintboard.PaintLayer;
import com.ixtafen.renderscript.ScriptC_fill;
import com.inapp.incolor.R;

import bitmap.BitmapUtils;
import app.brush.FillListener;
import fill.FillTool;
import app.brush.FloodFill;
import app.brush.GradientPainter;
import app.brush.MathUtils2;
import logging.Logger2;
import com.ixtafen.util.RenderScriptFactory;
import prefs.PrefsUtil;
import app.brush2.BitmapAnimationListener;
import app.brush2.CallbackAdapter;
import app.brush2.ClearingFlagListener;
import app.brush2.ColorChangeListener;
import app.brush2.ColorItem;
import app.brush2.MatrixUpdateListener;
import app.brush2.OverlayClearListener;
import app.brush2.SizedBitmapDrawable;
import app.brush2.TintAnimatorUpdateListener;
import app.brush2.TintTarget;
import app.brush2.TintTouchListener;
import app.brush2.ToolMode;
import app.brush2.ToolStateListener;
import app.util.AppHelper;
import app.util.PatternImages;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * The paint bitmap never reaches the superclass's image: setImageBitmap is overridden, and the
 * cover is shown through super.setImageBitmap or super.setImageDrawable instead.
 */
public class TintView extends TintTarget implements FillListener {

    /**
     * 64 dp in pixels from the system display metrics, for example 128 px at density 2; it is both
     * the full cursor radius and the scale animator's end value.
     */
    public static final float cursorSize = Resources.getSystem().getDisplayMetrics().density * 64;
    private static final int defColor = Color.parseColor("#88ffffff");
    public final boolean autoZoom = true;
    public boolean hasImage;
    public boolean editing;
    public boolean showPickColor = true;

    /**
     * Drained by onFill into a single message for the fill thread, so points that arrive while a
     * fill is running are handled as one batch.
     */
    public volatile ArrayList<int[]> pendingPoints = new ArrayList<>();
    public PaintBoard paintBoard;
    public PaintLayer historyManager;

    public FillTool colorFiller;
    public Bitmap coverBitmap;
    /**
     * True when there is no cover or it is ALPHA_8; pickColorAt and exportFiles then never read
     * colors from the cover.
     */
    public boolean coverIsAlpha; //coverBitmap是不是alpha图
    public Bitmap fillBitmap;
    public final Canvas fillCanvas = new Canvas();
    public OutlineOverlay outlineOverlay;
    public Bitmap indexBitmap;
    public ColorChangeListener listener;

    /**
     * Ended, not cancelled, before a new fill animation starts, so the end listener of the
     * previous animation still runs.
     */
    public ValueAnimator fillAnimator; //填色动画
    public boolean animateFill = true;
    public Bitmap animateBitmap;
    public Canvas animateCanvas;
    public Paint filterPaint;

    public boolean firstFillShown; //第一次填色
    public boolean dragFill; //拖拽填色
    public boolean gradientEnabled;
    /**
     * View coordinates of the magnifier cursor; onDraw also uses it as the live end point of the
     * stroke preview.
     */
    public final PointF cursorPoint = new PointF();
    /**
     * onDraw draws the shadow bitmap only when this equals cursorSize exactly, that is, once the
     * cursor has reached its full size.
     */
    public float cursorRadius;
    public boolean showCursor, showStroke, noIndexMap, coverMultiply;
    public Paint colorPaint;
    public Paint cursorPaint, strokePaint;
    public Bitmap cursorBitmap;
    public ValueAnimator colorFadeAnimator;
    public final float[] touchDownPoint = new float[2];
    public ValueAnimator scaleAnimator;
    public final float[] pointBuffer = new float[2];
    /**
     * Reused by mapToBitmap together with pointBuffer, so calls must stay on one thread or they
     * overwrite each other's results.
     */
    public final Matrix inverseMatrix = new Matrix();
    public boolean pickAnimating;
    public boolean picking;
    public int[] lastTouch = new int[2];
    public int touchSlop;

    public final float[] lastLinePoint = new float[2];
    public final float[] prevPoint = new float[2];

    public float drawingScale = 0.5F;
    /**
     * Stop offsets for two-color gradients, given as fractions between 0 and 1.
     */
    public final float[] gradientStops = new float[] {0.4F, 0.6F};

    public ToolMode mode = ToolMode.DRAW;
    /**
     * 1 is a plain fill; onDraw previews 2 as a linear gradient, 3 as a radial gradient from start
     * to end color and 4 as the reversed radial gradient.
     */
    public int fillType = 1;
    public int color, startColor;
    /**
     * Transparent white, so a gradient with no chosen end color fades out instead of blending into
     * a color.
     */
    public int endColor = Color.argb(0, 255, 255, 255);
    public int lastColor;
    public final ArrayList<Integer> recentColors = new ArrayList<>();
    public ColorItem colorInfo;
    public ColorItem savedColorInfo;
    /**
     * onFill saves the dirty area once it sees a value of 1 here with no more points waiting.
     */
    public int pendingCount;
    public boolean longPickEnabled, brushAutoEnabled;

    /**
     * Set to false by loadBitmaps when the history budget is below three copies of the bitmap;
     * then the undo state is reported as off.
     */
    public boolean memoryOk = true;
    public boolean saved;
    public boolean clearRequested;
    public final HandlerThread fillThread;
    public final Handler fillHandler;
    /**
     * Used as the message token in clearPending and set to null by the fill handler before each
     * batch.
     */
    public volatile List pendingFills;
    public final HashSet<Integer> pendingKeys = new HashSet<>();
    public boolean dirtyPending;
    /**
     * Union of the rectangles filled since the last history save, in bitmap coordinates.
     */
    public final Rect dirtyRect = new Rect();
    /**
     * Set back to true by onFill once no queued points remain for the fill thread.
     */
    public volatile boolean fillIdle = true;

    public View.OnTouchListener onTouchListener;
    public CallbackAdapter operateListener;
    public boolean enabled = true;
    public boolean hasPressure;
    public boolean pressureFlag;
    public float brightness = 0.5F;
    /**
     * hslRange holds the lightness of the two gradient colors for the current base color, startHsl
     * the base color's HSL, and tempHsl is scratch space that colorForLightness also returns
     * through.
     */
    public final float[] hslRange = new float[2], startHsl = new float[3], tempHsl = new float[3];
    /**
     * True only in COLOR mode with fill type 1; only in this state does onFill batch saves instead
     * of saving each fill.
     */
    public boolean colorPickMode = true;

    public TintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        // Chooses how much of the view the picture fills: 0.98 wide on phones, 0.90 on tablets in
        // portrait (0.88 vertically) and 0.80 on tablets in landscape.
        boolean tab = resources.getBoolean(R.bool.is_tab);
        boolean land = resources.getBoolean(R.bool.landscape);
        fitScale = tab ? (land ? 0.80f: 0.90f): 0.98f;
        verticalFitScale = tab ? (land ? 1: 0.88f): 1;

        // The thread is started here and quit only by release, so every TintView must be released
        // or the thread stays alive.
        fillThread = new HandlerThread("fill");
        fillThread.start();
        // Runs on the fill thread: it forgets the pending token and keys before filling, so points
        // queued during this batch start a new set.
        fillHandler = new Handler(fillThread.getLooper(), msg -> {
            pendingFills = null;
            pendingKeys.clear();
            if (msg.obj instanceof List) {
                fillColorBatch((List<int[]>) msg.obj);
            }
            return true;
        });

        // The real touch handling is installed here through super, because the overridden
        // setOnTouchListener below only stores an outer listener.
        super.setOnTouchListener(new TintTouchListener(this));

        setMaxZoom(9);
        // Animates the cursor radius from 0 to full size in 200 ms; performLongClick and setMode
        // reuse it with new interpolators and ranges.
        scaleAnimator = ValueAnimator.ofFloat(0, cursorSize);
        scaleAnimator.addListener(new ClearingFlagListener(this));
        scaleAnimator.addUpdateListener(new TintAnimatorUpdateListener(this, 0));
        scaleAnimator.setDuration(200);
        setSingleFingerDragEnable(false);
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For example, at 128 px per cursorSize the bitmap is (int)(128 * 2.12) = 271 px square,
        // and the shadowed circle has a radius of 271 / 2.2, about 123 px.
        int cursorBitmapSize = (int) (cursorSize * 2.12);
        cursorBitmap = PatternImages.createBitmapSafe(cursorBitmapSize,
            cursorBitmapSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(0x35);
        // The layer is switched to software while the shadowed circle is drawn into the cursor
        // bitmap and to hardware afterwards, so the view ends on a hardware layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        paint.setShadowLayer(18, 0, 2, Color.parseColor("#EEEEEE"));
        Canvas canvas = new Canvas(cursorBitmap);
        float center = cursorBitmapSize / 2.0F;
        canvas.drawCircle(center, center, cursorBitmap.getWidth() / 2.2F, paint);
        paint.setAlpha(0xff);
        paint.setXfermode(null);
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(3.5F * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Floor of 1 pixel, so the stroke preview's RadialGradient radius, which is taken as at
        // least touchSlop, is never zero.
        touchSlop = Math.max(touchSlop, 1);
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hasPressure = PrefsUtil.getBoolean(context, "hasPressure", false);
        pressureFlag = hasPressure;
        Logger2.debug("hasPressure " + hasPressure);
        longPickEnabled = PrefsUtil.getBoolean(getContext(), "longPick", false);
        brushAutoEnabled = PrefsUtil.getBoolean(getContext(), "brushAuto", false);
    }

    /**
     * Needs indexBitmap to be set already: the drawable reports the index bitmap's size as its
     * intrinsic size, so layout matches the paint area even when the cover is null or has a
     * different size.
     */
    private void setPlaceHolderCover(Bitmap bitmap) {
        coverIsAlpha = bitmap == null || bitmap.getConfig() == Bitmap.Config.ALPHA_8;
        coverBitmap = bitmap;
        int width = indexBitmap.getWidth();
        int height = indexBitmap.getHeight();
        SizedBitmapDrawable drawable = new SizedBitmapDrawable(coverBitmap);
        drawable.intrinsicWidth = width;
        drawable.intrinsicHeight = height;
        super.setImageDrawable(drawable);
    }

    public final void bindPaintBoard(PaintBoard paintBoard, boolean clip) {
        this.paintBoard = paintBoard;
        paintBoard.setClipRegion(clip);
        paintBoard.setDrawWhiteBg(true);
        this.historyManager = paintBoard.getHistoryManager();
        // Runs when the PaintBoard adds an undo entry, for example after a brush stroke.
        paintBoard.setAddUndoListener(board -> {
            Logger2.debug("setAddUndoListener " + historyManager.isReady());
            // PaintBoard calls this once the stroke is in the history: the undo state (2) is raised
            // (off without the memory for history), and state 1 is always cleared.
            operateListener.onStateChanged(2, memoryOk);
            operateListener.onStateChanged(1, false);
        });
        // The listener is added only when a zoom controller exists; without one the PaintBoard
        // does not follow zoom changes through this listener.
        MatrixUpdateListener matrixListener = new MatrixUpdateListener(this, paintBoard);
        if (zoomController != null) {
            zoomController.listeners.add(matrixListener);
        }
    }

    /**
     * Only updates lastColor, which onDraw shows in the cursor disc; the chosen color is not
     * applied here.
     */
    public final void pickColorAt(float x, float y) {
        if (fillBitmap == null || fillBitmap.isRecycled()) return;
        if (coverBitmap == null || coverBitmap.isRecycled()) return;
        // Points outside the bitmap, after mapping through the inverse image matrix, are ignored
        // and lastColor keeps its old value.
        int[] p = mapToBitmap(x, y);
        if (!isInBounds(p)) {
            return;
        }

        int color = fillBitmap.getPixel(p[0], p[1]);
        // -1 is a placeholder for an alpha-only cover; with coverIsAlpha the test below never lets
        // it replace the fill color.
        int cc = coverIsAlpha ? -1 : coverBitmap.getPixel(p[0], p[1]);
        // With a multiply cover, the cover pixel wins where the fill is fully transparent (0) or
        // opaque white (-1, that is 0xFFFFFFFF); otherwise it wins where its alpha is above 32, so
        // faint cover pixels show the paint under them.
        if (!coverIsAlpha && (coverMultiply ? (color == 0 || color == -1) : Color.alpha(cc) > 32)) {
            color = cc;
        }
        if (lastColor != color) {
            this.lastColor = color;
            String msg = "idxUpdate lastColor " + "#"  + Integer.toHexString(lastColor).toUpperCase();
            if (Logger2.verbose) {
                Log.v("COLOR", msg);
            }
        }
    }

    public int getColor() {
        return color;
    }

    public FillTool getColorFiller() {
        return colorFiller;
    }

    public ColorItem getColorWheel() {
        return colorInfo;
    }

    public int getFillType() {
        return fillType;
    }

    public ToolMode getMode() {
        return mode;
    }

    public PaintBoard getPaintBoard() {
        return paintBoard;
    }

    /**
     * Passing a null pendingFills to removeCallbacksAndMessages removes every queued message and
     * callback of the fill handler, not just one batch.
     */
    public final void clearPending() {
        clearRequested = true;
        fillHandler.removeCallbacksAndMessages(pendingFills);
        pendingKeys.clear();
        pendingPoints.clear();
        pendingFills = null;
        Logger2.debug("clearPending");
    }

    /**
     * p is in bitmap coordinates. The radius is the distance from p to the farthest corner of the
     * tapped region's bounds; for p = (30, 40) and bounds (10, 20, 100, 60) it is hypot(70, 20),
     * about 72.8.
     */
    public final void fillAt(int[] p) {
        int x = p[0], y = p[1];

        Rect r = colorFiller.getRegionBounds(x, y);
        float radius = (float) Math.hypot(Math.max(x - r.left, r.right - x),
            Math.max(y - r.top, r.bottom - y));
        int[] colors = {startColor, endColor};
        colorFiller.fillRegion(radius, colors, p);

        // The reveal animation needs animateCanvas and filterPaint, which loadBitmaps creates only
        // when animateFill is true.
        if (!animateFill) return;

        if (fillAnimator != null) {
            fillAnimator.end();
            fillAnimator = null;
        }
        // At least 10% of the image width, so very small regions still show a visible animation.
        radius = Math.max(radius, imageWidth * 0.1f);
        float[] points = new float[9];
        getImageMatrix().getValues(points);
        // s is the region radius on screen divided by the view diagonal; for example radius 100 at
        // scale 2 in a 1080 by 1920 view gives 200 / 2203, about 0.09. It sets the starting
        // fraction f (bounds 50 to 70) and the duration (200 to 450 ms).
        float s = (float) ((points[Matrix.MSCALE_X] * radius) / Math.hypot(getWidth(), getHeight()));
        float f = MathUtils2.clamp(70 / s, 50, 70);

        long duration = (long) MathUtils2.clamp(MathUtils2.remapFloat(s, 0, 1, 200, 450), 200, 450);
        Logger2.debug("max:" + radius + ", f:" + f + ", duration:" + duration + ", s:" + s + ", scale:" + points[Matrix.MSCALE_X]);

        fillAnimator = ValueAnimator.ofFloat(radius / f, radius).setDuration(duration);
        fillAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // Each frame clears a circle of the animated radius around the tap in animateBitmap,
        // because filterPaint uses the CLEAR mode.
        fillAnimator.addUpdateListener(animation -> {
            animateCanvas.drawCircle(p[0], p[1], (float) animation.getAnimatedValue(), filterPaint);
            paintBoard.invalidate();
        });
        fillAnimator.addListener(new BitmapAnimationListener(this));
        fillAnimator.start();
    }

    /**
     * Runs on the fill thread. A null entry anywhere in the list ends the batch silently with
     * nothing filled.
     */
    public final void fillColorBatch(List<int[]> pointList) {
        if (pointList == null || pointList.isEmpty()) {
            Logger2.warn("pointList size <= 0");
            return;
        }
        Logger2.debug("fillColorBatch origin count:" + pointList.size());
        if (pointList.size() > 4) {
            List<int[]> resampledList = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            // Takes four evenly spaced points: for 10 points the factor is 2.5 and the indices are
            // round(0), round(2.5), round(5) and round(7.5), that is 0, 3, 5 and 8.
            float factor = pointList.size() / 4F;
            for (int i = 0; i < 4; i++) {
                int index = Math.round(i * factor);
                if (index < pointList.size()) {
                    resampledList.add(pointList.get(index));
                    sb.append(index);
                    sb.append(",");
                }
            }
            pointList = resampledList;
            Logger2.debug("resample " + sb.substring(0, sb.length() - 1));
        }

        // Points are flattened as x0, y0, x1, y1 and so on; the first point is passed separately
        // as the fill origin.
        int[] pointStack = new int[pointList.size() * 2];
        for (int i = 0; i < pointList.size(); i++) {
            int[] point = pointList.get(i);
            if (point == null) return;
            pointStack[i * 2] = point[0];
            pointStack[i * 2 + 1] = point[1];
        }
        // A plain fill uses the current color; a gradient starts from startColor.
        int startColor = fillType == 1 ? color : this.startColor;
        colorFiller.fillBatch(startColor, endColor, pointStack, new int[] {pointStack[0], pointStack[1]});
    }

    /**
     * Maps a bitmap-space rectangle to view space. Left and top are truncated and right and bottom
     * rounded up, so partly covered pixels are redrawn; for (10, 10, 20, 20) at scale 1.5 the
     * result is (15, 15, 30, 30).
     */
    public final Rect mapRect2(Rect r) {
        RectF rf = tempRect;
        rf.set(r);
        getImageMatrix().mapRect(rf, rf);
        return new Rect((int) rf.left, (int) rf.top, (int) Math.ceil(rf.right), (int) Math.ceil(rf.bottom));
    }

    public final RectF tempRect = new RectF();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The white disc at 0.96 of the radius with the color disc at 0.88 on top leaves a white
        // ring; at radius 128 the ring is about 10 px wide.
        if (showCursor || picking) {
            if (cursorRadius == cursorSize) {
                canvas.drawBitmap(cursorBitmap, cursorPoint.x - cursorBitmap.getWidth() / 2.0f,
                    cursorPoint.y - cursorBitmap.getWidth() / 2.0f,
                    null);
            }

            int cursorAlpha = Color.alpha(lastColor);
            if (cursorAlpha < 250) Logger2.error("onDraw lastColor alpha < 250 " + cursorAlpha);
            cursorPaint.setColor(Color.WHITE);
            canvas.drawCircle(cursorPoint.x, cursorPoint.y, cursorRadius * 0.96f, cursorPaint);
            cursorPaint.setColor(lastColor);
            canvas.drawCircle(cursorPoint.x, cursorPoint.y, cursorRadius * 0.88f, cursorPaint);
        }

        if (showStroke && !scaling && !picking) {
            // The preview line appears only after the finger has moved more than touchSlop away
            // from the touch-down point.
            if (Math.hypot(touchDownPoint[0] - cursorPoint.x, touchDownPoint[1] - cursorPoint.y) > touchSlop) {
                System.arraycopy(touchDownPoint, 0, prevPoint, 0, touchDownPoint.length);
                lastLinePoint[0] = cursorPoint.x;
                lastLinePoint[1] = cursorPoint.y;
                Paint paint = strokePaint;
                paint.setColor(color);
                // Without a gradient the preview fades to transparent white, so its far end shows
                // how far the fill will spread.
                int endColor = gradientEnabled? this.endColor: Color.argb(0, 255, 255, 255);
                // Only types 2, 3 and 4 set a shader here; the radius for 3 and 4 is the drag
                // length, but at least touchSlop.
                switch (fillType) {
                    case 3: {
                        float radius = Math.max((float) Math.hypot(cursorPoint.x - prevPoint[0],
                            cursorPoint.y - prevPoint[1]), touchSlop);
                        paint.setShader(new RadialGradient(prevPoint[0], prevPoint[1], radius, startColor,
                            endColor, Shader.TileMode.CLAMP));
                        break;
                    }
                    case 4: {
                        float radius = Math.max((float) Math.hypot(cursorPoint.x - prevPoint[0],
                            cursorPoint.y - prevPoint[1]), touchSlop);
                        paint.setShader(new RadialGradient(prevPoint[0], prevPoint[1], radius, endColor,
                            startColor, Shader.TileMode.CLAMP));
                        break;
                    }
                    case 2: {
                        paint.setShader(new LinearGradient(prevPoint[0], prevPoint[1],
                            cursorPoint.x, cursorPoint.y, startColor, endColor, Shader.TileMode.CLAMP));
                        break;
                    }
                }

                canvas.drawLine(prevPoint[0], prevPoint[1], cursorPoint.x,
                    cursorPoint.y, paint);
            }
        }
    }

    /**
     * Called by the filler for each filled area. It may run on the fill thread, which is why it
     * redraws with postInvalidate.
     */
    @Override
    public void onFill(Rect rect) {
        if (!firstFillShown) {
            AnalyticsTracker.getInstance().trackGuideOnce(getContext(), "guide_firstcolor");
        }
        firstFillShown = true;
        // Without an index map every fill is saved at once, and undo (2), state 1 and state 3 are
        // reported right away.
        if (noIndexMap) {
            paintBoard.saveDirtyArea(rect);
            paintBoard.postInvalidate();
            operateListener.onStateChanged(2, memoryOk);
            operateListener.onStateChanged(1, false);
            operateListener.onStateChanged(3, true);
            return;
        }
        // Gradient and non-COLOR fills save and redraw only the mapped area, with no state
        // callbacks.
        if (!colorPickMode || noIndexMap) {
            paintBoard.saveDirtyArea(rect);
            Rect r = mapRect2(rect);
            paintBoard.postInvalidate(r.left, r.top, r.right, r.bottom);
            return;
        }

        dirtyRect.union(rect);
        Logger2.debug("onFill " + rect);
        Rect r = mapRect2(rect);
        paintBoard.postInvalidate(r.left, r.top, r.right, r.bottom);
        // More points arrived during this fill, so they go to the fill thread as one new batch and
        // the dirty area keeps growing until the queue is empty.
        if (!pendingPoints.isEmpty()) {
            Message msg = Message.obtain();
            // The list is copied before it is cleared, because the fill thread reads the message
            // while the touch side keeps adding to pendingPoints.
            List points = new ArrayList(pendingPoints);
            pendingPoints.clear();
            msg.obj = points;
            fillHandler.sendMessage(msg);
            return;
        } else {
            fillIdle = true;
        }
        // The flag sticks once pendingCount has been 1, and it is dropped again when there is no
        // dirty area to save.
        dirtyPending |= (pendingCount == 1);
        dirtyPending &= !dirtyRect.isEmpty();
        if (dirtyPending) {
            if (dirtyRect.isEmpty()) return;
            paintBoard.saveDirtyArea(dirtyRect);
            Logger2.debug("save dirty fill " + dirtyRect);
            dirtyRect.setEmpty();
            dirtyPending = false;
            operateListener.onStateChanged(2, memoryOk);
            operateListener.onStateChanged(1, false);
            operateListener.onStateChanged(3, true);
        }
    }

    /**
     * Returns at once for an unchanged color, so reselecting the same color neither restarts the
     * fade nor resets the fill type.
     */
    public final void setColorInternal(int color, boolean fill) {
        if (this.color == color) return;
        // The lightness range comes from the two gradient colors that AppHelper returns for this
        // color; colorForLightness later reads it.
        if (fill) {
            ColorUtils.colorToHSL(color, startHsl);
            int[] colors = AppHelper.getGradientColors(color);
            int startColor = colors[0];
            ColorUtils.colorToHSL(startColor, tempHsl);
            hslRange[0] = tempHsl[2];
            int endColor = colors[1];
            ColorUtils.colorToHSL(endColor, tempHsl);
            hslRange[1] = tempHsl[2];
        }
        // Both colors are set, so a later gradient starts from the newly picked color.
        this.startColor = color;
        this.color = color;
        if (showPickColor) {
            if (colorFadeAnimator != null) colorFadeAnimator.cancel();
            // The preview overlay stays opaque for 300 ms and then fades from 255 to 0 over 500
            // ms.
            colorFadeAnimator = ValueAnimator.ofInt(255, 0);
            colorFadeAnimator.addUpdateListener(new TintAnimatorUpdateListener(this, 1));
            colorFadeAnimator.addListener(new OverlayClearListener(this));
            colorFadeAnimator.setStartDelay(300);
            colorFadeAnimator.setDuration(500);
            colorFadeAnimator.setInterpolator(new AccelerateInterpolator());
            colorFadeAnimator.start();
            Paint paint = colorPaint;
            paint.setColor(color);
            paint.setAlpha(0xff);
            invalidate();
        }
        // Outside drag fill, choosing a color always goes back to a plain fill.
        if (!dragFill) {
            setFillType(1);
        }
        Logger2.info("TintView setColor: " + "#"  + Integer.toHexString(color).toUpperCase());
    }

    @Override
    public final boolean performLongClick() {
        if (mode != ToolMode.ERASE && longPickEnabled) {
            scaleAnimator.cancel();
            scaleAnimator.setInterpolator(new OvershootInterpolator());
            scaleAnimator.setFloatValues(0, cursorSize);
            scaleAnimator.start();
            pickAnimating = true;
        }
        // When long pick is off the long click is consumed and no long-click listener runs.
        return longPickEnabled? super.performLongClick(): true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mode == ToolMode.DRAW || mode == ToolMode.ERASE) {
            // State 4 is raised in brush modes only when automatic brush mode is off.
            operateListener.onStateChanged(4, !brushAutoEnabled);
        }
    }

    /**
     * bitmap is the fill bitmap and must not be null, because its size sets the history budget
     * below; indexBitmap may be null, which selects the gradient painter instead of the flood
     * fill.
     */
    public final void loadBitmaps(Bitmap indexBitmap, Bitmap bitmap, boolean resetHistory, boolean coverMultiplay) {
        this.indexBitmap = indexBitmap;
        if (indexBitmap != null) {
            imageWidth = indexBitmap.getWidth();
            imageHeight = this.indexBitmap.getHeight();
        }
        coverMultiply = coverMultiplay;
        paintBoard.setIndexBitmap(indexBitmap);
        // Goes through the override, so fillBitmap, fillCanvas and the PaintBoard all share this
        // bitmap.
        setImageBitmap(bitmap);
        if (resetHistory) paintBoard.getHistoryManager().setColor(2);

        if (colorFiller != null) {
            colorFiller.dispose();
        }
        noIndexMap = indexBitmap == null;
        FillTool filler;
        // Without an index map the painter draws onto the bitmap with SRC_ATOP, so paint lands
        // only where the bitmap already has alpha.
        if (noIndexMap) {
            GradientPainter painter = new GradientPainter();
            Canvas canvas = new Canvas();
            painter.canvas = canvas;
            painter.fillType = 1;
            ArrayList listeners = new ArrayList<>();
            painter.listeners = listeners;
            Rect bounds = new Rect();
            painter.bounds = bounds;
            Paint paint = new Paint();
            painter.paint = paint;
            painter.shaderPaint = new Paint();
            canvas.setBitmap(bitmap);
            listeners.add(this);
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            filler = painter;
        } else {
            Context context = getContext();
            FloodFill floodFill = new FloodFill();
            floodFill.dirtyRect = new Rect();
            floodFill.bounds = new short[4];
            floodFill.lastBounds = new short[4];
            floodFill.tempBounds = new short[4];
            floodFill.filledIndices = new HashSet<>();
            ArrayList listeners = floodFill.listeners = new ArrayList<>();
            PointF center = floodFill.center = new PointF();
            floodFill.active = true;
            floodFill.indexBitmap = indexBitmap;
            floodFill.fillBitmap = bitmap;
            listeners.add(this);
            // The flood fill works on RenderScript allocations backed by the index and fill
            // bitmaps, plus an ALPHA_8 mask of the same size.
            RenderScript renderScript = RenderScriptFactory.create(context);
            floodFill.renderScript = renderScript;
            floodFill.indexAllocation = Allocation.createFromBitmap(renderScript, indexBitmap);
            floodFill.fillAllocation = Allocation.createFromBitmap(renderScript, bitmap);
            floodFill.script = new ScriptC_fill(renderScript);
            floodFill.script.invoke_setDimen(indexBitmap.getWidth(), indexBitmap.getHeight());
            floodFill.fillCanvas = new Canvas(bitmap);
            floodFill.maskBitmap = BitmapUtils.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ALPHA_8);
            floodFill.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            floodFill.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            floodFill.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            center.set(indexBitmap.getWidth() / 2.0F, indexBitmap.getHeight() / 2.0F);
            floodFill.regionBounds = new SparseArray<>();
            int width = indexBitmap.getWidth();
            int height = indexBitmap.getHeight();
            int[] pixels = new int[width * height];
            indexBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // bounding box of every index color
            for (int x = 0; x < width; x++) {
                // The scan runs column by column and keeps one box per index value; the box starts
                // at (MAX, MAX, 0, 0), so the first pixel sets left and top. Right and bottom are
                // inclusive: pixels at (3, 5) and (7, 2) give left 3, top 2, right 7, bottom 5.
                for (int y = 0; y < height; y++) {
                    int index = pixels[y * width + x];
                    Rect bounds;
                    if (floodFill.regionBounds.indexOfKey(index) >= 0) {
                        bounds = (Rect) floodFill.regionBounds.get(index);
                    } else {
                        bounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
                        floodFill.regionBounds.put(index, bounds);
                    }
                    if (x > bounds.right) {
                        bounds.right = x;
                    }
                    if (x < bounds.left) {
                        bounds.left = x;
                    }
                    if (y > bounds.bottom) {
                        bounds.bottom = y;
                    }
                    if (y < bounds.top) {
                        bounds.top = y;
                    }
                }
            }
            filler = floodFill;
        }
        colorFiller = filler;
        // This is the heap in use; the next line subtracts it from the maximum to get the heap
        // still available.
        long freeMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        double usagePercent = Runtime.getRuntime().maxMemory() - freeMemory;
        Context context = getContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // history budget is a share of the remaining heap
        long budget = (long) (usagePercent * (memoryInfo.lowMemory ? 0.18 : 0.36));
        // The budget is 36% of the available heap, or 18% when the system reports low memory. For
        // example 400 MB available gives 144 MB, which passes for a 2048 by 2048 ARGB bitmap
        // (three copies need 48 MB); with 100 MB available and low memory, 18 MB fails and the
        // history budget becomes 0.
        if (budget < bitmap.getByteCount() * 3) {
            memoryOk = false;
            Logger2.warn("memory low");
            budget = 0;
        }
        historyManager.onFrame(budget);
        Logger2.debug("history setMaxBytes:" + budget / 1024f / 1024f + "mb");
        // The assignment sets animateFill on every load: true only with an index map, since only
        // the flood fill gets a backup bitmap.
        if (animateFill = !noIndexMap) {
            filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            filterPaint.setFilterBitmap(true);
            setLayerType(LAYER_TYPE_HARDWARE, filterPaint);
            filterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // animateBitmap is shared by the PaintBoard, the reveal animation and the flood fill's
            // backup, so all three see the same pixels.
            paintBoard.animateBitmap = animateBitmap = Bitmap.createBitmap(this.indexBitmap.getWidth(),
                this.indexBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            animateCanvas = new Canvas(animateBitmap);
            if (colorFiller instanceof FloodFill) {
                FloodFill floodFill = (FloodFill) colorFiller;
                floodFill.backupBitmap = animateBitmap;
                floodFill.backupAllocation = Allocation.createFromBitmap(floodFill.renderScript, animateBitmap);
                floodFill.backupCanvas = new Canvas(floodFill.backupBitmap);
                floodFill.backupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                floodFill.backupPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }
        }
        // Reapplies the current color to the new filler without touching brightness or the saved
        // color.
        if (colorInfo != null) {
            applyColorInfo(colorInfo, false, false);
        }
    }

    /**
     * Expects bitmap coordinates, as returned by mapToBitmap; it is false while there is no fill
     * bitmap.
     */
    public final boolean isInBounds(int[] p) {
        return fillBitmap != null && p[0] >= 0 && p[0] < fillBitmap.getWidth() && p[1] >= 0
            && p[1] < fillBitmap.getHeight();
    }

    /**
     * A completed export sets saved, so unsaved changes stop counting from then on.
     */
    public final boolean hasUnsavedChanges() {
        return !saved && (!historyManager.isEmpty() || historyManager.isReady());
    }

    /**
     * setMode runs first, so choosing a brush also ends any color-pick cursor.
     */
    public void setBrush(Brush brush) {
        setMode(ToolMode.DRAW);
        paintBoard.setBrush(brush, true);
    }

    public void setColor(int color) {
        setColorInternal(color, true);
    }

    public void setColor(ColorItem info) {
        applyColorInfo(info, true, true);
    }

    public void setCover(Bitmap bitmap) {
        coverIsAlpha = bitmap == null || bitmap.getConfig() == Bitmap.Config.ALPHA_8;
        coverBitmap = bitmap;
        // With a multiply cover the view shows a blank ALPHA_8 bitmap of the same size and the
        // PaintBoard gets the real cover; super bypasses the override that would replace
        // fillBitmap.
        if (coverMultiply && bitmap != null) {
            Bitmap b = PatternImages.createBitmapSafe(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ALPHA_8);
            b.eraseColor(Color.TRANSPARENT);
            super.setImageBitmap(b);
            paintBoard.setCover(bitmap);
            return;
        }
        super.setImageBitmap(bitmap);
    }

    public void setDragFill(boolean dragFill) {
        this.dragFill = dragFill;
    }

    public void setDrawingScaledSize(float scaledSize) {
        drawingScale = scaledSize;
    }

    /**
     * Also overwrites the current color, as setStartColor does.
     */
    public void setEndColor(int color) {
        endColor = color;
        this.color = color;
    }

    /**
     * Recomputes colorPickMode from the current mode, so it stays consistent whichever of setMode
     * or setFillType runs last.
     */
    public void setFillType(int type) {
        fillType = type;
        colorPickMode = (mode == ToolMode.COLOR) && (type == 1);
        if (colorFiller != null) {
            colorFiller.setFillType(type);
        }
    }

    /**
     * Keeps the hue and saturation of the base color and takes the lightness from the two range
     * ends and progress through JoinHelpers.scaledDiffPlus.
     */
    public final int colorForLightness(float progress) {
        float lightness = android.support.v4.media.session.JoinHelpers.scaledDiffPlus(hslRange[1], hslRange[0], progress, hslRange[0]);
        tempHsl[2] = lightness;
        System.arraycopy(startHsl, 0, tempHsl, 0, 2);
        return ColorUtils.HSLToColor(tempHsl);
    }

    /**
     * The superclass is not called: the bitmap becomes the paint target of this view and its
     * PaintBoard, while the view's drawable stays the cover.
     */
    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        this.fillBitmap = bitmap;
        fillCanvas.setBitmap(bitmap);
        paintBoard.setBitmap(bitmap);
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public void setMode(ToolMode value) {
        // Computed before the early return, so it is refreshed even when the mode does not change.
        colorPickMode = (value == ToolMode.COLOR) && (fillType == 1);
        if (mode == value) return;
        if (pickAnimating) {
            scaleAnimator.cancel();
            scaleAnimator.setInterpolator(new AnticipateInterpolator());
            scaleAnimator.setFloatValues(cursorSize, 0);
            scaleAnimator.start();
            pickAnimating = false;
        }
        // For ERASE, setBrush calls setMode(DRAW) again, which sets mode to DRAW first; the final
        // assignment below then sets ERASE.
        if (value == ToolMode.ERASE) {
            Brush.initBrushes(getContext());
            Brush[] brushes = Brush.brushes;
            setBrush(brushes[brushes.length - 1]);
        } else if (value == ToolMode.SUCK) {
            // SUCK samples at the view center right away, so the cursor shows a color before the
            // first touch.
            picking = true;
            cursorPoint.set(getWidth() / 2f, getHeight() / 2f);
            pickColorAt(cursorPoint.x, cursorPoint.y);
            scaleAnimator.setInterpolator(new OvershootInterpolator());
            scaleAnimator.setFloatValues(0, cursorSize);
            scaleAnimator.start();
            pickAnimating = true;
        }
        mode = value;
    }

    /**
     * Every onStateChanged call in this class goes through this adapter, so it must be set before
     * the first fill, undo or focus change.
     */
    public void setOnOperateStateChangeListener(ToolStateListener listener) {
        operateListener = new CallbackAdapter(2, this, listener);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Only stored; the TintTouchListener installed in the constructor stays attached.
        onTouchListener = l;
    }

    public void setOutlineOverlay(OutlineOverlay overlay) {
        outlineOverlay = overlay;
    }

    public void setShowPickColor(boolean showPickColor) {
        this.showPickColor = showPickColor;
    }

    public void setStartColor(int color) {
        startColor = color;
        this.color = color;
    }

    /**
     * Without a filler, that is before loadBitmaps, the texture is ignored and the PaintBoard is
     * not changed either.
     */
    public void setTextureBitmap(Bitmap bitmap) {
        if (colorFiller != null) {
            paintBoard.setTexture(bitmap);
            colorFiller.setTexture(bitmap);
        }
    }

    /**
     * Inverts the image matrix on every call, so a new zoom or pan applies at once; the casts
     * truncate toward zero, so -0.5 becomes 0 and still counts as in bounds.
     */
    public final int[] mapToBitmap(float x, float y) {
        int[] coords = new int[2];
        float[] points = pointBuffer;
        points[0] = x;
        points[1] = y;
        Matrix m = inverseMatrix;
        getImageMatrix().invert(m);
        m.mapPoints(points, points);
        coords[0] = (int) points[0];
        coords[1] = (int) points[1];
        return coords;
    }

    /**
     * After this call fillBitmap is recycled and the fill thread is quitting, so later fills or
     * exports are dropped.
     */
    public final void release() {
        if (colorFiller != null) {
            colorFiller.dispose();
        }
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        if (fillBitmap != null) {
            fillBitmap.recycle();
            fillBitmap = null;
        }
        if (animateBitmap != null) {
            animateBitmap.recycle();
            animateBitmap = null;
        }
        // quitSafely still handles messages that are already due, so a batch in progress can
        // finish.
        fillThread.quitSafely();
    }

    /**
     * Writes the full-size PNG of the paint and a PNG thumbnail that includes the cover or
     * outline, and marks the work saved only when both writes succeed.
     */
    public final void exportFiles(File export, File exportThumb, int thumbWidth) {
        if (fillBitmap != null && !fillBitmap.isRecycled()) {
            Logger2.debug("filling " + colorFiller.getInfo());
            BufferedOutputStream os = null;
            BufferedOutputStream os2 = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(export));
                Canvas canvas = new Canvas();
                canvas.setBitmap(fillBitmap);
                // Changes fillBitmap itself: DST_ATOP with opaque white lays the paint over white,
                // so transparent pixels turn white on screen as well.
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
                fillBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

                Paint paint = null;
                Bitmap exportBitmap = fillBitmap.copy(Bitmap.Config.ARGB_8888, true);
                canvas.setBitmap(exportBitmap);
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
                // A multiply cover darkens the paint under it instead of covering it.
                if (coverMultiply) {
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                }
                if (!coverIsAlpha && coverBitmap != null) {
                    canvas.drawBitmap(coverBitmap, 0, 0, paint);
                } else if (outlineOverlay != null) {
                    canvas.drawBitmap(outlineOverlay.getCover(), 0, 0, paint);
                }
                // The height keeps the aspect ratio and is multiplied before dividing; for 2048 by
                // 1536 with a thumbnail width of 300 it is 300 * 1536 / 2048 = 225.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(exportBitmap, thumbWidth,
                    thumbWidth * exportBitmap.getHeight() / exportBitmap.getWidth(), true);
                os2 = new BufferedOutputStream(new FileOutputStream(exportThumb));
                thumbBitmap.compress(Bitmap.CompressFormat.PNG, 90, os2);
                thumbBitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException returns before saved is set, so the work still counts as unsaved.
                return;
            } finally {
                IOUtils.closeQuietly(os);
                IOUtils.closeQuietly(os2);
            }
            saved = true;
        }
    }

    /**
     * setColor stores info as the base color for brightness changes and recomputes the lightness
     * range; initialSet resets brightness to the middle value 0.5.
     */
    public final void applyColorInfo(ColorItem info, boolean setColor, boolean initialSet) {
        paintBoard.unsetTexture();
        if (initialSet) brightness = 0.5F;
        colorInfo = info;
        if (setColor) {
            savedColorInfo = info;
            ColorUtils.colorToHSL(info.color1, startHsl);
            int[] colors = AppHelper.getGradientColors(info.color1);
            ColorUtils.colorToHSL(colors[0], tempHsl);
            hslRange[0] = tempHsl[2];
            ColorUtils.colorToHSL(colors[1], tempHsl);
            hslRange[1] = tempHsl[2];
        }
        // A color1 of 0 changes nothing but the texture reset, colorInfo and the jitter flag.
        if (info.color1 != 0) {
            int type = info.type;
            if (type == 1) {
                setColorInternal(info.color1, setColor);
            }
            if (colorFiller != null) {
                // With drag fill the gradient follows the item type and the fill type is left
                // alone; otherwise the type becomes the fill type and gradients are off.
                if (dragFill) {
                    colorFiller.setGradient(gradientEnabled = (type != 1));
                } else {
                    colorFiller.setGradient(gradientEnabled = false);
                    setFillType(type);
                    if (info.isPatterned()) {
                        // For patterned items color2 holds a drawable resource id, which is
                        // decoded here as the texture.
                        setTextureBitmap(BitmapFactory.decodeResource(getResources(), info.color2));
                    }
                }
            }
            // Set after setColorInternal, which sets startColor to the same value, so the item's
            // own pair stays in effect.
            startColor = info.color1;
            endColor = info.color2;
            paintBoard.setGradientMode(type != 1);
            paintBoard.setGradientColor(info.color1, info.color2);
        }
        if (paintBoard != null) {
            // Jitter is turned off only for opaque white.
            paintBoard.canJitterColor = info.color1 != 0xffffffff;
        }
        if (setColor) {
            // A brightness other than the middle value is reapplied to the new color; the call
            // below passes setColor as false, so it does not come back here.
            if (Float.compare(brightness, 0.5F) != 0) {
                applyBrightness(brightness);
            }
        }
    }

    /**
     * Does nothing while there is neither a saved color item nor a current color.
     */
    public final void applyBrightness(float progress) {
        if (savedColorInfo != null || color != 0) {
            this.brightness = progress;
            int colorForProgress = colorForLightness(progress);
            // A plain color is replaced without recomputing the lightness range; a saved item is
            // rebuilt with the new color1 and its own color2 and type.
            if (savedColorInfo == null) {
                setColorInternal(colorForProgress, false);
            } else {
                applyColorInfo(new ColorItem(colorForProgress, savedColorInfo.color2, savedColorInfo.type), false, false);
            }
        }
    }

    /** Keeps the picture clear of the workbench below it: the bottom padding is its height. */
    public void setPadBottom(int padBottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padBottom);
    }
}
