/*
 * Paints brush strokes onto a board bitmap and composites them for display, with a second
 * playground mode that fills indexed regions with a solid colour or a gradient through
 * RenderScript kernels. Touch points are mapped into board coordinates and smoothed into quadratic
 * curves; in trace mode they instead seed automatic strokes that follow similar background
 * colours. lineToAction walks each segment at the brush spacing, and addSpot builds each dab in a
 * brush-sized patch by colouring, smudging, masking and texturing it before stamping it onto the
 * drawing layer or the texture mask. A stroke in progress lives only in drawingLayerBitmap or
 * drawingMaskBitmap, which onDraw shows over mergedLayerBitmap; destLineThread then composites it
 * into mergedLayerBitmap inside lineDirtyRect, clears that area and records undo state through
 * historyManager. setBitmap must run to create the board-sized layers, setBrush creates the
 * patch-sized ones, and onDraw paints nothing until setMatrix has run.
 */
package com.ixtafen.paintboard;

import com.ixtafen.util.RenderScriptFactory;

import app.brush.BrushType;
import app.brush.SoundPlayer;

import app.brush.MathUtils2;

import logging.Logger2;

import bitmap.BitmapUtils;
import app.support.ColorStopReader;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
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
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.renderscript.RenderScript;
import android.renderscript.Short4;
import android.util.AttributeSet;
import android.util.Size;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixtafen.common1.R;
import com.ixtafen.renderscript.ScriptC_clearExceedRange;
import com.ixtafen.renderscript.ScriptC_fill;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class PaintBoard extends View {

    private static final String TAG = PaintBoard.class.getSimpleName();
    private static final float PI2 = (float) (Math.PI * 2);
    private static final float PI_HALF = (float) (Math.PI / 2);
    private static final int ANGLE_SEGMENT_NUM = 16;
    private static final int DEFAULT_BG_COLOR = Color.WHITE;
    private static final int DEFAULT_FG_COLOR = Color.BLACK;
    private static final Bitmap EMPTY_BITMAP = null;
    private static final int INVALIDE_VALUE = -1;
    /**
     * Unit direction vectors for 16 directions 22.5 degrees apart, starting along +x; setBrush
     * scales them into angleSegmentX and angleSegmentY.
     */
    private static float[] ANGLE_SEGMENT_X = new float[ANGLE_SEGMENT_NUM];
    private static float[] ANGLE_SEGMENT_Y = new float[ANGLE_SEGMENT_NUM];
    /**
     * Penalty by offset from the previous direction: 0 for the same direction, rising by 1/8 per
     * step to 1 for the opposite direction at offset 8, then falling again.
     */
    private static float[] ANGLE_SEGMENT_STRAIGHTNESS = new float[ANGLE_SEGMENT_NUM];
    private static final float HUE_MAX = 360;
    private static final float VELOCITY_MAX_SCALE = 130;

    static {
        // PI_HALF * i / 4 is i times 22.5 degrees, so index 4 points along +y and index 8 along
        // -x.
        for (int i = 0; i < ANGLE_SEGMENT_NUM; i++) {
            ANGLE_SEGMENT_X[i] = (float) Math.cos(PI_HALF * i / (ANGLE_SEGMENT_NUM / 4));
            ANGLE_SEGMENT_Y[i] = (float) Math.sin(PI_HALF * i / (ANGLE_SEGMENT_NUM / 4));
            ANGLE_SEGMENT_STRAIGHTNESS[i] = (8 - Math.abs(i - 8)) / 8f;
        }
    }

    public boolean animating;
    public Bitmap animateBitmap;
    Bitmap cover;
    Paint multiplyPaint;
    boolean fill;
    Runnable batchFillRunable;
    private BoardListener listener;
    boolean drawWhiteBg;
    Paint whitePaint;
    RectF bitmapBounds;
    private BitmapDrawable textureDrawable;
    /**
     * Effective stroke alpha, drawingAlphaOrigin times brush.alpha; drawingAlphaOrigin is the
     * value callers set and the one that is saved.
     */
    private float drawingAlpha = 1.0F;
    float drawingAlphaOrigin = 1.0F;
    private int paintColor = DEFAULT_FG_COLOR;
    private int bgColor = DEFAULT_BG_COLOR;
    Brush brush;
    private Colorize colorize;
    boolean playGround;
    private TouchHandler[] touchHandlers;
    private TouchHandler currentTouchHandler;
    private final Paint texturePaint;
    private Matrix textureMatrix = new Matrix();
    Paint paint = new Paint();
    /**
     * Fade-in alpha that onDraw uses while no brush is set.
     */
    int alpha = 50;
    private Bitmap textureBitmap;

    private float scale = 1;
    private Matrix outMatrix = new Matrix();
    private Matrix invert = new Matrix();
    private RectF rectF = new RectF();

    private RectF canvasBounds = new RectF();
    private RectF bgBounds;
    private Bitmap bgBitmap;
    private RectF pathBounds = new RectF();
    private float pathWidth;
    private float pathWidthHalf;
    /**
     * Area touched by the current lineToAction call, in board coordinates until invalidate maps it
     * in place.
     */
    private RectF dirtyRect = new RectF();
    /**
     * Union of all dab areas of the current stroke; it limits the merge in destLineThread.
     */
    RectF lineDirtyRect = new RectF();
    /**
     * point1 is where the next dab measurement starts; oldPoint is the last unscattered spot, used
     * for smudging and for the flowing angle.
     */
    private PointF point1 = new PointF();
    private PointF oldPoint = new PointF();
    /**
     * Brush-sized square patch in which each dab is built before it is stamped.
     */
    private Bitmap pathLayerBitmap;
    private Bitmap tempPathLayerBitmap;
    private Bitmap textureLayerBitmap;
    private Bitmap textureLayerBitmap2;
    private Bitmap textureLayerBitmap3;
    /**
     * Texture-mode stroke mask; its alpha decides where the tiled texture shows.
     */
    private Bitmap drawingMaskBitmap;
    private Canvas pathLayerCanvas = new Canvas();
    private Canvas tempPathLayerCanvas = new Canvas();
    private Canvas mergedLayerCanvas = new Canvas();
    private Canvas drawingLayerCanvas = new Canvas();
    private Canvas drawingMaskCanvas = new Canvas();
    private Canvas textureLayerCanvas = new Canvas();
    private PointF splineBufferPoint = new PointF();
    private PointF splineCenterPoint = new PointF();
    private Bitmap[] maskBitmaps;
    /**
     * Transparent margin added on each side of every mask bitmap, pathWidth / 3.5.
     */
    private int maskPadding;
    private Paint normalPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Paint dstInPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Paint dstOutPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Paint srcPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    Bitmap mergedLayerBitmap;
    private Bitmap drawingLayerBitmap;
    private PaintLayer historyManager;
    private boolean isBgVisible = true;
    /**
     * True while a stroke is in progress and must be previewed by drawToCanvas.
     */
    private boolean needDraw;
    /**
     * Set by setMatrix; onDraw draws nothing until then.
     */
    private boolean matrixSetd;
    private boolean isDrawTexture;
    private Matrix matrix = new Matrix();
    private Rect tempInvalidateRect = new Rect();
    private PointF tempPoint = new PointF();
    private Rect canvasRect = new Rect();
    GestureHandler gestureTouchHandler = new BoardGestureHandler(this, this);
    /**
     * Shares the invert matrix object, which setMatrix refreshes in place.
     */
    BrushStroke touchResampler = new QuadraticStroke(this, invert);
    /**
     * True while drawXYT replays a stroke; it suppresses per-line invalidation and undo recording.
     */
    private boolean isBatchDraw;
    private Random random = new Random();
    private float[] tempHsv = new float[3];
    private boolean isJitterColor;
    private int lineColor;
    /**
     * Distance walked since the last dab, carried across lineToAction calls.
     */
    private float buffer;
    /**
     * Pressure at the end of the previous line segment, used as the start of the next
     * interpolation.
     */
    private float prevlevel;
    int currentSpotCount;
    float spacing;
    boolean touchUp;
    private float[] angleSegmentX = new float[ANGLE_SEGMENT_NUM];
    private float[] angleSegmentY = new float[ANGLE_SEGMENT_NUM];
    /**
     * strokeBuffer is the number of move events over which pressure ramps from 0 to 1;
     * linePointIndex counts them, and linePointAddingValue is the step, 1 during a stroke and -1
     * after endLineThread.
     */
    private int strokeBuffer;
    private int linePointIndex;
    private int linePointAddingValue;

    /**
     * Decodes a resource and stretches it to offX by offY pixels, both truncated to whole pixels;
     * when scaling yields a new bitmap the decoded source is recycled, so only the scaled copy
     * stays alive. Returns null if the resource cannot be decoded.
     */
    private static Bitmap decodeScaledResource(Resources res, int id, float offX, float offY) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);

        if (bitmap == null)
            return null;

        Bitmap result = Bitmap.createScaledBitmap(bitmap, (int) offX, (int) offY, false);

        if (bitmap != result) {
            bitmap.recycle();
            bitmap = result;
        }

        return bitmap;
    }

    /**
     * Builds a brush mask: the resource is decoded as ALPHA_8 and stretched into the centre of a
     * transparent ARGB_8888 bitmap that is expand pixels larger on every side, so width 35 with
     * expand 10 gives a 55 by 55 result. The decoded source is a separate object from the result
     * and is recycled.
     */
    private static Bitmap decodeScaledExpandResource(Resources res, int id, int width, int height, int expand) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);

        if (bitmap == null) {
            Logger2.error("decodeScaledExpandResource null");
            return null;
        }

        Bitmap result = BitmapUtils.createBitmap(width + expand * 2, height + expand * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(expand, expand, width + expand, height + expand), null);
        // Detaches the canvas so it no longer refers to the result bitmap.
        canvas.setBitmap(EMPTY_BITMAP);

        if (bitmap != result) {
            bitmap.recycle();
        }

        return result;
    }

    /**
     * Reads the playGround attribute first because it picks the history manager; then creates
     * RenderScript and the clear kernel, and only in playground mode prepares the gradient handle
     * paint and the squared drag threshold.
     */
    public PaintBoard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // touch handlers
        TouchHandler resampleHandler = this::resampleTouch;
        // texture
        textureDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.texture));
        // The tiled default texture is painted across the whole board in setBitmap to form
        // textureLayerBitmap.
        textureDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // SRC replaces pixels, DST_IN keeps the destination only where the source has alpha, and
        // DST_OUT removes the destination where the source has alpha; these drive dab masking,
        // texturing and erasing.
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        dstOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN lets the texture shader show only where the drawing mask already has alpha.
        texturePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PaintBoard, 0, 0);
        try {
            playGround = ta.getBoolean(R.styleable.PaintBoard_playGround, false);
        } finally {
            ta.recycle();
        }

        // Outside playground mode, undo history is a BitmapUndoHistory whose collections, canvas
        // and paint are all created here; playground boards use ColorStopReader as their
        // PaintLayer instead.
        if (!playGround) {
            BitmapUndoHistory bitmapUndoHistory = new BitmapUndoHistory();
            bitmapUndoHistory.size = new Size(0, 0);
            bitmapUndoHistory.paint = new Paint();
            bitmapUndoHistory.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            bitmapUndoHistory.backupCanvas = new Canvas();
            bitmapUndoHistory.dirtyRect = new Rect();
            bitmapUndoHistory.resultRect = new Rect();
            bitmapUndoHistory.bitmaps = new SparseArray<>();
            bitmapUndoHistory.undoStack = new ConcurrentLinkedDeque<>();
            bitmapUndoHistory.redoStack = new ArrayDeque<>();
            bitmapUndoHistory.dirty = true;
            bitmapUndoHistory.rebasing = new AtomicBoolean(false);

            historyManager = bitmapUndoHistory;
        } else {
            historyManager = new ColorStopReader();
        }

        // onTouchEvent offers each event to these handlers in this order.
        touchHandlers = new TouchHandler[] { this::handleTraceTouch, resampleHandler };
        rs = RenderScriptFactory.create(getContext());
        scriptC_clearExceedRange = new ScriptC_clearExceedRange(rs);


        if (playGround) {
            // gradient handle
            gradientHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gradientHandlePaint.setStyle(Paint.Style.STROKE);
            gradientHandlePaint.setStrokeCap(Paint.Cap.ROUND);
            gradientHandlePaint.setStrokeWidth(3.5f * getResources().getDisplayMetrics().density);
            // The touch slop is kept at least 1 and squared, so onTouchEvent can compare squared
            // distances without a square root; a slop of 8 gives 64.
            minDistanceSq = ViewConfiguration.get(context).getScaledTouchSlop();
            minDistanceSq = Math.max(minDistanceSq, 1);
            minDistanceSq = minDistanceSq * minDistanceSq;
        }
    }

    /**
     * Drives trace-mode strokes straight from raw events: down starts a stroke, every batched
     * historical sample is replayed before the current one so fast moves lose no points, and up or
     * cancel commits. Times passed on are relative to the down time. It always returns false, so
     * onTouchEvent never locks onto it.
     */
    private boolean handleTraceTouch(int action, MotionEvent event) {
        if (brush.traceMode) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDown(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    final int historySize = event.getHistorySize();
                    for (int i = 0; i < historySize; i++) {
                        touchMove(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalEventTime(i) - event.getDownTime());
                    }
                    touchMove(event.getX(), event.getY(), event.getEventTime() - event.getDownTime());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchUp(event.getX(), event.getY());
                    break;
            }
            return false;
        }
        return false;
    }

    /**
     * In non-trace mode the event goes to touchResampler, but only once setBitmap has created a
     * live drawing layer.
     */
    private boolean resampleTouch(int action, MotionEvent event) {
        if (!brush.traceMode && drawingLayerBitmap != null && !drawingLayerBitmap.isRecycled()) {
            touchResampler.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Returns the dab rotation in radians. brush.angle is a fraction of a full turn (0.25 gives a
     * quarter turn); flowing angle adds the direction of travel from the previous point minus a
     * quarter turn, and jitter adds a random offset of up to half of angleJitter turns either way.
     */
    private float getBrushSpotAngle(Brush brush, float oldX, float oldY, float x, float y) {
        float radian = brush.angle * PI2;
        if (brush.useFlowingAngle) {
            radian += (float) Math.atan2(y - oldY, x - oldX) - PI_HALF;
        }
        if (brush.angleJitter > 0) radian += (random.nextFloat() - 0.5f) * PI2 * brush.angleJitter;
        return radian;
    }

    /**
     * Used by lineToAction only for negative pressure levels: easeOut while linePointAddingValue
     * is positive, easeIn after it turns negative.
     */
    private static float easeIn(float x) {
        return (float) (1 - Math.cos(x * PI2));
    }

    private static float easeOut(float x) {
        return (float) Math.sin(x * PI2);
    }

    private static float getDistance(PointF p1, PointF p2) {
        return (float) Math.hypot(p2.x - p1.x, p2.y - p1.y);
    }

    /**
     * Sums the absolute red, green and blue differences, scaled so each channel adds at most 1;
     * black against white gives 3. Alpha is ignored.
     */
    private static float getColorDifference(int color1, int color2) {
        return (Math.abs(Color.red(color1) - Color.red(color2)) +
                Math.abs(Color.green(color1) - Color.green(color2)) +
                Math.abs(Color.blue(color1) - Color.blue(color2))) / 255f;
    }

    /**
     * Moves dst a fraction weight of the way toward target; 0.25 from (0,0) toward (8,4) lands on
     * (2,1).
     */
    private static void movePointWithWeight(PointF dst, PointF target, float weight) {
        dst.x += (target.x - dst.x) * weight;
        dst.y += (target.y - dst.y) * weight;
    }

    /**
     * Maps a colour through the colorize palette when one is set, otherwise returns it unchanged.
     */
    private int transformColor(int color) {
        // Pure white gives (510 + 1275 + 255) >> 3 = 255, the last palette entry; alpha plays no
        // part in the index.
        if (colorize != null) {
            // weighted brightness: (2 * red + 5 * green + blue) / 8
            int index = (((color & 0xff0000) >> 15) + ((color & 0x00ff00) >> 6) +
                    ((color & 0x00ff00) >> 8) + (color & 0x0000ff)) >> 3;
            // The enabled flag marks that the 256-entry palette has been built; until then it is
            // filled once from hue and saturation, with brightness running linearly from p0 to p1,
            // so later calls only look up the table.
            if (!colorize.enabled) {
                if (colorize.colors == null) {
                    colorize.colors = new int[256];
                }
                float loff = colorize.hue;
                // colorize.positions serves as the HSV scratch array, so it needs at least three
                // entries.
                float[] hsv = colorize.positions;
                hsv[0] = loff;
                hsv[1] = colorize.saturation;
                float t = colorize.value;
                // The value picks the brightness window: value 0.2 spans 0 to 0.7, value 0.8 spans
                // 0.3 to 1.
                float p1 = t < 0.5f ? t * 1.0f + 0.5f : 1.0f;
                float p0 = t < 0.5f ? 0.0f : (t - 0.5f) * 1.0f;
                float diff = p1 - p0;
                for (int i = 0; i < 256; ++i) {
                    hsv[2] = (p0 + diff * i / 255f);
                    colorize.colors[i] = Color.HSVToColor(hsv);
                }
                colorize.enabled = true;
            }
            // Only a power of exactly 1 uses the palette; any other power yields 0, a fully
            // transparent colour.
            if (colorize.power == 1f) {
                color = colorize.colors[index];
            } else {
                color = 0;
            }
        }
        return color;
    }

    /**
     * Carries colour, alpha, colorize and the gesture handler's pan and zoom across state saves;
     * writeToParcel writes them after the superclass state, and the reading side must consume them
     * in the same order.
     */
    public static class SavedState extends BaseSavedState {
        public int paintColor;
        public float drawingAlpha;
        public Colorize colorize;
        public int bgColor;

        public float translateX;
        public float translateY;
        public float scale;

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(paintColor);
            out.writeFloat(drawingAlpha);
            out.writeParcelable(colorize, flags);
            out.writeInt(bgColor);
            out.writeFloat(translateX);
            out.writeFloat(translateY);
            out.writeFloat(scale);
        }

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    /**
     * Saves drawingAlphaOrigin rather than the brush-scaled drawingAlpha, so restoring through
     * setDrawingAlpha applies the current brush factor once instead of twice.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();
        SavedState newState = new SavedState(p);
        newState.paintColor = paintColor;
        newState.drawingAlpha = drawingAlphaOrigin;
        newState.colorize = colorize;
        newState.bgColor = bgColor;
        TransformState transformState = gestureTouchHandler.scaleState;
        newState.translateX = transformState.translateX;
        newState.translateY = transformState.translateY;
        newState.scale = transformState.scale;
        return newState;
    }

    /**
     * Rebuilds the gesture matrix as a translate followed by a pre-scale, so a board point is
     * scaled first and then shifted: with scale 2 and translate (10,0), board (5,5) lands on
     * (20,10). The inverse is stored in the handler's transform.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        GestureHandler gestureTouchHandler = this.gestureTouchHandler;
        TransformState transformState = gestureTouchHandler.scaleState;
        transformState.translateX = savedState.translateX;
        transformState.translateY = savedState.translateY;
        transformState.scale = savedState.scale;
        Matrix gestureMatrix = gestureTouchHandler.matrix;
        gestureMatrix.setTranslate(savedState.translateX, savedState.translateY);
        gestureMatrix.preScale(transformState.scale, transformState.scale);
        gestureMatrix.invert(gestureTouchHandler.transform);
        setDrawingColor(savedState.paintColor);
        setDrawingBgColor(savedState.bgColor);
        setDrawingAlpha(savedState.drawingAlpha);
        setColorize(savedState.colorize);
    }

    /**
     * Calls historyManager.invalidate, then notifies the listener only if the history is not empty
     * afterward.
     */
    private void addUndo() {
        historyManager.invalidate();
        if (listener != null && !historyManager.isEmpty()) {
            listener.onUndoAdded(this);
        }
    }

    /**
     * Redraws only the view area returned by historyManager.getBounds, mapped from board to view
     * coordinates, or the whole view when no bounds are returned.
     */
    public void undo() {
        if (historyManager != null) {
            Rect rect = historyManager.getBounds();
            Logger2.info("undo rect " + rect);

            if (rect == null) {
                this.invalidate();
            } else {
                this.invalidate(mapRect(rect));
            }
        }
    }

    public boolean canRedo() {
        return historyManager.isDirty();
    }

    /**
     * Same as undo, but the area comes from historyManager.getDirtyRect.
     */
    public void redo() {
        if (historyManager != null) {
            Rect rect = historyManager.getDirtyRect();

            if (rect == null) {
                invalidate();
            } else {
                invalidate(mapRect(rect));
            }
        }
    }

    /**
     * Maps a board rectangle through outMatrix into view coordinates, with left and top truncated
     * and right and bottom rounded up, and writes the result back into the same Rect it was given.
     */
    private Rect mapRect(Rect dirtyRect) {
        rectF.set(dirtyRect);
        outMatrix.mapRect(rectF, rectF);
        dirtyRect.set((int)rectF.left, (int)rectF.top, (int)Math.ceil(rectF.right), (int)Math.ceil(rectF.bottom));

        return dirtyRect;
    }

    /**
     * Makes bitmap the merged layer and sizes every board layer to it: the drawing layer and
     * drawing mask as ARGB_8888, and three ALPHA_8 texture layers, each filled by tiling one
     * texture resource. The previous board-sized layers are recycled first, and the view keeps the
     * given bitmap and recycles it in releaseViewSizeBitmaps.
     */
    public void setBitmap(Bitmap bitmap) {
        releaseViewSizeBitmaps();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        canvasBounds.set(0, 0, width, height);
        // whitePaint and bitmapBounds exist only if drawWhiteBg was set before this call; onDraw
        // uses them whenever drawWhiteBg is true.
        if(drawWhiteBg) {
            whitePaint = new Paint();
            whitePaint.setColor(Color.WHITE);
            bitmapBounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        mergedLayerBitmap = bitmap;
        mergedLayerCanvas.setBitmap(mergedLayerBitmap);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        drawingLayerBitmap = BitmapUtils.createBitmap(width, height, config);
        drawingLayerCanvas.setBitmap(drawingLayerBitmap);
        drawingMaskBitmap = BitmapUtils.createBitmap(width, height, config);
        drawingMaskCanvas.setBitmap(drawingMaskBitmap);
        textureLayerBitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        textureLayerCanvas.setBitmap(textureLayerBitmap);
        // The default texture drawable from the constructor gets new bounds matching the board on
        // each call.
        textureDrawable.setBounds(0, 0, width, height);
        textureDrawable.draw(textureLayerCanvas);
        textureLayerBitmap2 = BitmapUtils.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas2 = new Canvas(textureLayerBitmap2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        BitmapDrawable textureDrawable2 = new BitmapDrawable(
                getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.texture02, options));
        textureDrawable2.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        textureDrawable2.setBounds(0, 0, width, height);
        textureDrawable2.draw(canvas2);
        textureLayerBitmap3 = BitmapUtils.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        // canvas2 is reused for the third texture layer; texture03 is decoded without the ALPHA_8
        // option but drawn into an ALPHA_8 bitmap, which keeps only its alpha.
        canvas2.setBitmap(textureLayerBitmap3);
        BitmapDrawable textureDrawable3 = new BitmapDrawable(
                getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.texture03));
        textureDrawable3.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        textureDrawable3.setBounds(0, 0, width, height);
        textureDrawable3.draw(canvas2);
        historyManager.drawTo(mergedLayerCanvas, mergedLayerBitmap);
        historyManager.setColor(3);
        // The output allocation is created once, from the first bitmap given, and later fills copy
        // the merged layer through it, so it keeps that first bitmap's size.
        if(playGround) {
            if (playGroundOutAllocation == null) {
                playGroundOutAllocation = Allocation.createFromBitmap(rs, bitmap);
            }
        }
    }

    /**
     * Stamps one dab centred at (x, y): the patch is filled with colour, optionally smudged,
     * shaped by the mask at the dab angle and optionally cut by texture, then drawn at size
     * percent into the texture mask or the drawing layer. Here pressure carries lineToAction's
     * alpha scale and percent its size scale. Masking follows colouring and smudging so the mask
     * shapes both.
     */
    public void addSpot(float x, float y, float percent, float pressure) {
        Brush brush = this.brush;
        float spotX = x;
        float spotY = y;
        // Spread moves the dab in a random direction by spread times brush size. The angle and
        // oldPoint use the unscattered point, while the dirty area and history use the scattered
        // one.
        if (brush.spread > 0) {
            double brushJitterAngle = random.nextFloat() * PI2;
            spotX = (float) (Math.cos(brushJitterAngle) * brush.spread * brush.brushSize + x);
            spotY = (float) (Math.sin(brushJitterAngle) * brush.spread * brush.brushSize + y);
        }
        fillBrushWithColor(brush, spotX, spotY, pressure);
        // The smudge sample is taken at the previous spot, whose top-left corner is oldPoint minus
        // half the patch width, so colour is dragged along the stroke.
        if (brush.useSmudging) smudgingBrush(brush, oldPoint.x - pathWidthHalf, oldPoint.y - pathWidthHalf, pressure);
        maskBrushWithAngle(brush, getBrushSpotAngle(brush, oldPoint.x, oldPoint.y, x, y), pressure);
        if (brush.textureDepth > 0) textureBrush(brush, spotX - pathWidthHalf, spotY - pathWidthHalf);
        if (isDrawTexture && !brush.eraser) {
            updateTextureMask(spotX, spotY, percent);
        } else {
            drawBrushWithScale(spotX, spotY, percent);
        }
        oldPoint.set(x, y);
        // dirtyRect grows by the dab's square, and closeLine folds it into lineDirtyRect; the same
        // square goes to historyManager.
        dirtyRect.union(spotX - pathWidthHalf, spotY - pathWidthHalf,
                spotX + pathWidthHalf, spotY + pathWidthHalf);
        historyManager.drawLine(spotX - pathWidthHalf, spotY - pathWidthHalf,
                spotX + pathWidthHalf, spotY + pathWidthHalf);
    }

    /**
     * Fills the whole patch, replacing its pixels, with the line colour at alpha colorPatchAlpha
     * times pressure; with colorPatchAlpha 1 and pressure 0.5 the alpha byte is 127. Coloring type
     * 1 resamples the background under every dab, and per-dab jitter applies only while
     * useFirstJitter is off.
     */
    private void fillBrushWithColor(Brush brush, float x, float y, float pressure) {
        int color = lineColor;
        if (brush.coloringType == 1 && bgBitmap != null) {
            color = jitterColor(transformColor(getBackgroundPixelColor(x, y)));
        } else if (isJitterColor && !brush.useFirstJitter) {
            color = jitterColor(color);
        }
        pathLayerCanvas.drawColor((int) (brush.colorPatchAlpha * pressure * 255) << 24 | 0xffffff & color, PorterDuff.Mode.SRC);
    }

    /**
     * Copies the board under the previous dab into tempPathLayerBitmap, with the merged layer
     * first and then the in-progress drawing layer at the stroke alpha, and blends that copy over
     * the patch at smudgingPatchAlpha times pressure. The temp patch is cleared first so nothing
     * from the last dab leaks in.
     */
    private void smudgingBrush(Brush brush, float x, float y, float pressure) {
        tempPathLayerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        tempPathLayerCanvas.drawBitmap(mergedLayerBitmap, -x, -y, null);
        normalPaint.setAlpha((int) (drawingAlpha * 255));
        tempPathLayerCanvas.drawBitmap(drawingLayerBitmap, -x, -y, normalPaint);
        normalPaint.setAlpha((int) (brush.smudgingPatchAlpha * pressure * 255));
        pathLayerCanvas.drawBitmap(tempPathLayerBitmap, 0, 0, normalPaint);
    }

    /**
     * Cuts texture out of the patch with DST_OUT at textureDepth strength. The texture layers are
     * board-sized and drawn offset by the patch position, so the grain stays fixed to the board as
     * the brush moves. textureType 0 and 1 pick the first two layers; any other value picks the
     * third.
     */
    private void textureBrush(Brush brush, float x, float y) {
        dstOutPaint.setAlpha((int) (brush.textureDepth * 255));
        Bitmap bitmap;
        if (brush.textureType == 0) {
            bitmap = textureLayerBitmap;
        } else if (brush.textureType == 1) {
            bitmap = textureLayerBitmap2;
        } else {
            bitmap = textureLayerBitmap3;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            pathLayerCanvas.drawBitmap(bitmap, -x, -y, dstOutPaint);
        }
    }

    /**
     * Keeps the patch only where the mask has alpha, weighted by pressure squared (pressure 0.5
     * gives alpha 63). A single mask is used as is. headTail uses the second mask for the first
     * four dabs and once touchUp is set, so it needs at least two masks; otherwise a mask is
     * picked at random.
     */
    private void maskBrushWithAngle(Brush brush, float angle, float pressure) {
        dstInPaint.setAlpha((int)(pressure * pressure * 255));
        Bitmap maskBitmap;
        if (maskBitmaps.length == 1) {
            maskBitmap = maskBitmaps[0];
        } else if (brush.headTail) {
            maskBitmap = maskBitmaps[currentSpotCount < 4 || touchUp ? 1 : 0];
        } else {
            maskBitmap = maskBitmaps[random.nextInt(maskBitmaps.length)];
        }

        // Masks carry padding on each side, so they are shifted back by the padding and rotated
        // about the patch centre. Padding of pathWidth / 3.5 keeps a rotated mask covering the
        // whole patch at any angle: for width 35 the mask's half side is 27.5, above the patch's
        // half diagonal of about 24.7, so no corner escapes DST_IN.
        if (angle != 0) {
            matrix.setTranslate(-maskPadding, -maskPadding);
            matrix.postRotate((float) Math.toDegrees(angle), pathWidthHalf, pathWidthHalf);
            pathLayerCanvas.drawBitmap(maskBitmap, matrix, dstInPaint);
        } else {
            pathLayerCanvas.drawBitmap(maskBitmap, -maskPadding, -maskPadding, dstInPaint);
        }
    }

    /**
     * Texture-mode counterpart of drawBrushWithScale: it stamps the finished patch into
     * drawingMaskBitmap, which drawTextureLayer later uses as the alpha for the tiled texture. A
     * percent of exactly 1 draws directly; other sizes scale about the dab centre.
     */
    private void updateTextureMask(float x, float y, float percent) {
        normalPaint.setAlpha(255);
        // With clipRegion on, the patch first goes through clipRegion, and the processed copy is
        // drawn instead of the raw patch.
        if(clipRegion) {
            clipRegion((int) (x - pathWidthHalf), (int) (y - pathWidthHalf));
        }
        Bitmap path = clipRegion ? pathLayerBitmapClip : pathLayerBitmap;
        if (drawingMaskBitmap != null && !drawingMaskBitmap.isRecycled()) {
            if (percent == 1f) {
                drawingMaskCanvas.drawBitmap(path, x - pathWidthHalf,
                        y - pathWidthHalf, normalPaint);
            } else {
                drawingMaskCanvas.save();
                drawingMaskCanvas.translate(x, y);
                drawingMaskCanvas.scale(percent, percent);
                drawingMaskCanvas.drawBitmap(path, -pathWidthHalf,
                        -pathWidthHalf, normalPaint);
                drawingMaskCanvas.restore();
            }
        }
    }

    /**
     * Smooths raw move points into quadratic Bezier segments. Each one runs from the previous
     * midpoint (splineCenterPoint), with the previous raw point as control, to the midpoint
     * between that point and the new one, and is sampled at t 0, 0.5 and 1 into lineToAction.
     * Consecutive segments meet at midpoints, which keeps the curve continuous.
     */
    private void curveToThread(float x, float y) {
        float[] result = gestureTouchHandler.mapPoint(x, y);
        x = result[0];
        y = result[1];
        // index / strokeBuffer is the pressure ramp: with strokeBuffer 4, the first move ramps
        // pressure from 0 to 0.25 across its three samples in steps of 0.125, and from the fourth
        // move on it stays at 1. With strokeBuffer 0, pressure stays at 1.
        float orignalX = linePointIndex;
        linePointIndex += linePointAddingValue;
        linePointIndex = Math.max(Math.min(linePointIndex, strokeBuffer), 0);
        float nextX = linePointIndex;
        float begin = strokeBuffer == 0 ? 1 : orignalX / strokeBuffer;
        float step = strokeBuffer == 0 ? 0 : (nextX / strokeBuffer - orignalX / strokeBuffer) / 2;
        float x1 = splineCenterPoint.x;
        float y1 = splineCenterPoint.y;
        float x2 = splineBufferPoint.x;
        float y2 = splineBufferPoint.y;
        float x3 = (x2 + x) / 2;
        float y3 = (y2 + y) / 2;
        for (float t = 0; t <= 2; t++) {
            float b = t / 2;
            float a = 1 - b;
            float bb = b * b;
            float aa = a * a;
            float ab = b * 2 * a;
            lineToAction(x3 * bb + (x2 * ab + x1 * aa), bb * y3 + (ab * y2 + aa * y1), step * t + begin);
        }
        splineBufferPoint.set(x, y);
        splineCenterPoint.set(x3, y3);
    }

    /**
     * traceTo line to x , y
     */
    private void traceToAction(float x, float y) {
        // Generates one automatic stroke from (x, y) when a background bitmap is set: it starts a
        // line at full pressure, then takes autoStrokeLength steps of the segment radius, each in
        // the direction whose background colour best matches the current pixel, drawing a line for
        // each step.
        if (bgBitmap != null) {
            Brush b = brush;
            moveToAction(x, y, 1);
            // Starting from -1 tells getAngleOfSimilarColorAtPoint there is no previous direction,
            // so the first step carries no straightness penalty.
            int segment = -1;
            int angleCount = b.autoStrokeLength;
            float weight = b.autoStrokeStraight;
            for (int i = 0; i < angleCount; i++) {
                segment = getAngleOfSimilarColorAtPoint((int) x, (int) y, weight, segment);
                x += angleSegmentX[segment];
                y += angleSegmentY[segment];
                lineToAction(x, y, 1);
            }
        }
    }

    // 选点移动方向
    private int getAngleOfSimilarColorAtPoint(int x, int y, float weight, int lastSegment) {
        // Scores each of the 16 directions by the colour difference between the pixel one step
        // away and the current pixel, plus random noise of up to 0.1 and a straightness penalty
        // scaled by weight. The penalty is indexed by offset from the last direction, so
        // continuing costs nothing and reversing costs the full weight. Directions landing on
        // fully transparent pixels are ignored, only scores below 4 can win, and if none does the
        // last direction is returned.
        int originColor = getBackgroundPixelColor(x, y);
        if (lastSegment < 0) {
            weight = 0;
            lastSegment = 0;
        }
        int angle = lastSegment;
        float min = ANGLE_SEGMENT_NUM / 4;
        int lastX = Integer.MIN_VALUE;
        int lastY = Integer.MIN_VALUE;
        for (int i = 0; i < ANGLE_SEGMENT_NUM; i++) {
            int a = (lastSegment + i) % ANGLE_SEGMENT_NUM;
            float straightness = ANGLE_SEGMENT_STRAIGHTNESS[i] * weight;
            // Offsets are truncated to whole pixels, and a direction whose offset equals the one
            // examined just before is skipped; with a radius of 1, the 22.5 and 45 degree
            // directions both truncate to (0, 0).
            int startX = (int) angleSegmentX[a];
            int startY = (int) angleSegmentY[a];
            if (startX == lastX && startY == lastY) {
                continue;
            }
            int endColor = getBackgroundPixelColor(x + startX, y + startY);
            if (Color.alpha(endColor) > 0) {
                float difference = this.random.nextFloat() * 0.1f + getColorDifference(endColor, originColor) + straightness;
                if (difference < min) {
                    min = difference;
                    angle = a;
                }
            }
            lastX = startX;
            lastY = startY;
        }
        return angle;
    }

    /**
     * Recycles every board-sized layer, detaching each canvas first so none keeps drawing into a
     * recycled bitmap; mergedLayerBitmap, which came from setBitmap's caller, is recycled too.
     */
    private void releaseViewSizeBitmaps() {
        mergedLayerCanvas.setBitmap(EMPTY_BITMAP);
        if (mergedLayerBitmap != null) {
            mergedLayerBitmap.recycle();
            mergedLayerBitmap = null;
        }

        drawingLayerCanvas.setBitmap(EMPTY_BITMAP);
        if (drawingLayerBitmap != null) {
            drawingLayerBitmap.recycle();
            drawingLayerBitmap = null;
        }

        drawingMaskCanvas.setBitmap(EMPTY_BITMAP);
        if (drawingMaskBitmap != null) {
            drawingMaskBitmap.recycle();
            drawingMaskBitmap = null;
        }

        textureLayerCanvas.setBitmap(EMPTY_BITMAP);
        if (textureLayerBitmap != null) {
            textureLayerBitmap.recycle();
            textureLayerBitmap = null;
        }
        if (textureLayerBitmap2 != null) {
            textureLayerBitmap2.recycle();
            textureLayerBitmap2 = null;
        }
        if (textureLayerBitmap3 != null) {
            textureLayerBitmap3.recycle();
            textureLayerBitmap3 = null;
        }
    }

    /**
     * Recycles the patch-sized bitmaps and every decoded mask; setBrush calls it before building
     * the ones for the new size.
     */
    private void releaseBrushSizeBitmaps() {
        pathLayerCanvas.setBitmap(EMPTY_BITMAP);
        if (pathLayerBitmap != null) {
            pathLayerBitmap.recycle();
            pathLayerBitmap = null;
        }

        tempPathLayerCanvas.setBitmap(EMPTY_BITMAP);
        if (tempPathLayerBitmap != null) {
            tempPathLayerBitmap.recycle();
            tempPathLayerBitmap = null;
        }

        if (maskBitmaps != null) {
            for (int i = 0; i < maskBitmaps.length; i++) {
                if (maskBitmaps[i] != null) {
                    maskBitmaps[i].recycle();
                    maskBitmaps[i] = null;
                }
            }
            maskBitmaps = null;
        }
    }

    /**
     * Returns the background pixel under board point (x, y), or bgColor outside the background's
     * centred bounds. bgBounds is null when no background bitmap is set, so callers check bgBitmap
     * first. A getPixel failure is printed and falls back to bgColor.
     */
    private int getBackgroundPixelColor(float x, float y) {
        Bitmap bitmap = bgBitmap;
        RectF rectF = bgBounds;
        if(!rectF.contains(x, y)) return bgColor;
        int defaultColor = bgColor;
        if (bitmap != null) {
            try {
                final int bitmapX = (int) (x - rectF.left), bitmapY = (int) (y - rectF.top);
                defaultColor = bitmap.getPixel(bitmapX, bitmapY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultColor;
    }

    public float getDrawingAlpha() {
        return drawingAlphaOrigin;
    }

    public int getDrawingColor() {
        return paintColor;
    }

    public float getDrawingScaledSize() {
        return brush.getSizeFraction();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Squared drag distance, set only in playground mode, that a gradient drag must exceed before
     * the handle appears.
     */
    int minDistanceSq;

    /**
     * Replays a stroke from x, y pairs without live touch. The random seed is reset first, so
     * spread, jitter and mask picks repeat for the same seed and points. The first pair both
     * starts the stroke and is drawn as the first move, and points are in view coordinates since
     * touchDown and touchMove map them. isBatchDraw suppresses per-line invalidation and undo
     * until the stroke is merged, then one full invalidate follows.
     */
    public void drawXYT(long seed, float[] xyt) {
        isBatchDraw = true;
        random.setSeed(seed);
        long time = SystemClock.elapsedRealtime();
        touchDown(xyt[0], xyt[1]);
        for (int i = 0; i < xyt.length; i += 2) {
            float x = xyt[i];
            float y = xyt[i + 1];
            touchMove(x, y, 0);
        }
        touchUp(0, 0);
        time = SystemClock.elapsedRealtime() - time;
        invalidate();
        isBatchDraw = false;
    }

    /**
     * Empties both layers, resets pan and zoom, and recycles the background bitmap.
     */
    public void clear() {
        setDrawingForegroundBitmap(null);
        setDrawingBackgroundBitmap(null);
    }

    /**
     * Drops the in-progress stroke without merging it; setting needDraw to false stops
     * drawToCanvas from showing the drawing layer.
     */
    public void clearDrawLayer() {
        drawingLayerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        if (drawingMaskCanvas != null) {
            drawingMaskCanvas.drawColor(0, PorterDuff.Mode.SRC);
        }
        needDraw = false;
    }

    /**
     * Renders the background, the merged layer and any in-progress stroke into a new view-sized
     * bitmap, with no gesture transform and no clip.
     */
    public Bitmap createResultBitmap() {
        Bitmap bitmap = BitmapUtils.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawToCanvas(canvas, null);
        canvas.setBitmap(EMPTY_BITMAP);
        return bitmap;
    }

    /**
     * Composites the merged pixel over the background pixel, or over bgColor, into an opaque
     * colour; coordinates past the right or bottom edge are clamped to the last column or row. A
     * merged red of 255 at alpha 128 over black gives red (255 * 128) / 255 = 128.
     */
    public int getResultLayerPixelColor(int x, int y) {
        int backgroundColor = bgColor;
        if (bgBitmap != null) {
            try {
                backgroundColor = getBackgroundPixelColor(x, y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int red = Color.red(backgroundColor);
        int green = Color.green(backgroundColor);
        int blue = Color.blue(backgroundColor);
        int width = mergedLayerBitmap.getWidth();
        int height = mergedLayerBitmap.getHeight();
        int pixel = mergedLayerBitmap.getPixel(x >= width ? width - 1 : x, y >= height ? height - 1 : y);
        int pixelAlpha = Color.alpha(pixel);
        int inverseAlpha = 255 - pixelAlpha;
        return Color.argb(255, (Color.red(pixel) * pixelAlpha + red * inverseAlpha) / 255,
                (Color.green(pixel) * pixelAlpha + green * inverseAlpha) / 255,
                (Color.blue(pixel) * pixelAlpha + inverseAlpha * blue) / 255);
    }

    /**
     * Playground boards are not released when detached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!playGround) {
            release();
        }
    }

    /**
     * Does nothing until the merged layer exists and setMatrix has run. Everything is drawn in
     * board coordinates under the gesture matrix, and the clip bounds read here limit the
     * compositing layer in drawToCanvas.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mergedLayerBitmap == null || mergedLayerBitmap.isRecycled() || !matrixSetd) {
            return;
        }
        canvas.save();
        canvas.concat(gestureTouchHandler.matrix);
        canvas.getClipBounds(canvasRect);
        if(drawWhiteBg) {
            canvas.drawRect(bitmapBounds, whitePaint);
        }
        // Without a brush the merged layer fades in: alpha starts at 50 and rises by 16 per frame,
        // each step requesting another frame, until it passes 255 after 13 steps and the paint is
        // dropped so later frames draw at full opacity.
        if (brush == null) {
            if (paint != null) paint.setAlpha(alpha);
            canvas.drawBitmap(mergedLayerBitmap, 0, 0, paint);
            if (alpha < 256 && paint != null) {
                alpha += 16;
                if (alpha > 255) paint = null;
                invalidate();
            }
        } else {
            drawToCanvas(canvas, canvasRect);
        }
        // animateBitmap must be set whenever animating is true.
        if (animating) {
            canvas.drawBitmap(animateBitmap, 0, 0, null);
        }
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, multiplyPaint);
        }
        // While a gradient drag is in progress, the handle line previews the fill: type 2 is
        // linear from the start colour to the end colour, type 3 is radial from the start point
        // out to the end point, and type 4 is the same radial with the colours swapped. Other
        // types keep whatever shader the paint already has.
        if (showGradientHandle) {
            switch (fillType) {
                case 2:
                   gradientHandlePaint.setShader(new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, gradientColor[0], gradientColor[1], Shader.TileMode.CLAMP));
                   break;
                case 3:
                    double distance = Math.hypot(startPoint.x - endPoint.x, startPoint.y - endPoint.y);
                    gradientHandlePaint.setShader(new RadialGradient(startPoint.x, startPoint.y, (float) distance, gradientColor[0], gradientColor[1], Shader.TileMode.CLAMP));
                    break;
                case 4:
                    distance = Math.hypot(startPoint.x - endPoint.x, startPoint.y - endPoint.y);
                    gradientHandlePaint.setShader(new RadialGradient(startPoint.x, startPoint.y, (float) distance, gradientColor[1], gradientColor[0], Shader.TileMode.CLAMP));
                    break;
            }
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, gradientHandlePaint);
        }
        canvas.restore();
    }

    /**
     * Clears the board, then draws bitmap centred on the merged layer without scaling; a
     * 200-pixel-wide bitmap on an 800-pixel board starts at x 300.
     */
    public void drawBitmap(Bitmap bitmap) {
        clear();
        mergedLayerCanvas.drawBitmap(bitmap, (mergedLayerCanvas.getWidth() - bitmap.getWidth()) / 2f, (mergedLayerCanvas.getHeight() - bitmap.getHeight()) / 2f, null);
        invalidate();
    }

    /**
     * Starts a stroke at a view point; in trace mode the first automatic strokes are generated at
     * once.
     */
    public void touchDown(final float x, final float y) {
        moveToThread(x, y);
        if (brush.traceMode) {
            traceToThread(x, y);
        }
    }

    public void touchMove(final float x, final float y, long time) {
        if (brush.traceMode) {
            traceToThread(x, y);
        } else {
            curveToThread(x, y);
        }
    }

    /**
     * The coordinates are not used; the stroke ends and is merged into the board.
     */
    public void touchUp(final float x, final float y) {
        endLineThread();
        destLineThread();
    }

    /**
     * Maps the view point to the board, resets the pressure ramp counters and both spline points
     * to the start, and clears the stroke's dirty area before opening the first line. begin uses
     * integer division, so it is 0 whenever strokeBuffer is positive, and the stroke starts at
     * zero pressure.
     */
    public void moveToThread(final float x, final float y) {
        float[] result = gestureTouchHandler.mapPoint(x, y);
        float newX = result[0];
        float newY = result[1];

        linePointIndex = 0;
        linePointAddingValue = 1;
        float begin = strokeBuffer == 0 ? 1 : linePointIndex / strokeBuffer;
        splineBufferPoint.set(newX, newY);
        splineCenterPoint.set(newX, newY);
        resetDrawingDirtyRect();
        moveToAction(newX, newY, begin);
    }

    /**
     * Sets linePointAddingValue to -1, which makes later ramp steps in curveToThread count down
     * and selects easeIn in lineToAction.
     */
    public void endLineThread() {
        linePointAddingValue = INVALIDE_VALUE;
    }

    /**
     * Runs at each stroke start: the stroke's dirty area and historyManager's pending area are
     * cleared, and needDraw makes drawToCanvas show the drawing layer.
     */
    private void resetDrawingDirtyRect() {
        lineDirtyRect.setEmpty();
        historyManager.clear();
        needDraw = true;
    }

    /**
     * Commits the in-progress stroke: inside dirtyRect, the drawing layer (or the textured mask in
     * texture mode) is composited onto the merged layer at the given alpha and then cleared. The
     * eraser passes dstOutPaint so the stroke removes merged pixels instead of adding them.
     * Clearing must come before invalidate, because invalidate(RectF) maps the rect into view
     * coordinates in place.
     */
    private void mergeWithAlpha(float alpha, Paint paint, RectF dirtyRect) {
        if (drawingLayerBitmap != null && !drawingLayerBitmap.isRecycled()) {
            paint.setAlpha((int) (alpha * 255));
            mergedLayerCanvas.save();
            mergedLayerCanvas.clipRect(dirtyRect);
            if (isDrawTexture && !brush.eraser) {
                drawTextureLayer(mergedLayerCanvas, paint, dirtyRect);
            } else {
                mergedLayerCanvas.drawBitmap(drawingLayerBitmap, 0, 0, paint);
            }
            mergedLayerCanvas.restore();
            clearDrawingLayer(dirtyRect);
            if (!isBatchDraw) {
                invalidate(dirtyRect);
            }
        }
    }

    /**
     * Makes pixels inside dirtyRect transparent on both stroke layers and turns off the stroke
     * preview.
     */
    private void clearDrawingLayer(RectF dirtyRect) {
        drawingLayerCanvas.save();
        drawingLayerCanvas.clipRect(dirtyRect);
        drawingLayerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        drawingLayerCanvas.restore();
        if (drawingMaskCanvas != null) {
            drawingMaskCanvas.save();
            drawingMaskCanvas.clipRect(dirtyRect);
            drawingMaskCanvas.drawColor(0, PorterDuff.Mode.SRC);
            drawingMaskCanvas.restore();
        }
        needDraw = false;
    }

    /**
     * Runs the fill kernel with the target's index colour as the only entry and the paint colour
     * as both start and end colour. Fill type 1 is set, the merged layer is copied into the output
     * allocation, the kernel runs over the index allocation into it, and the result is copied
     * back. setIndexBitmap must have run so scriptC_fill and indexAllocation exist.
     */
    private void fill(int targetColor) {
        setFillType(1);
        playGroundOutAllocation.copyFrom(mergedLayerBitmap);
        scriptC_fill.set_indexSize(1);
        // Only one index entry is used: the target's index colour (FloodFiller gives regions red and green).
        indexRed[0] = (short) Color.red(targetColor);
        indexGreen[0] = (short) Color.green(targetColor);
        indexBlue[0] = (short) Color.blue(targetColor);
        scriptC_fill.set_indexRed(indexRed);
        scriptC_fill.set_indexGreen(indexGreen);
        scriptC_fill.set_indexBlue(indexBlue);
        scriptC_fill.set_startColor(new Short4((short) Color.red(paintColor), (short) Color.green(paintColor), (short) Color.blue(paintColor), (short) Color.alpha(paintColor)));
        scriptC_fill.set_endColor(new Short4((short) Color.red(paintColor), (short) Color.green(paintColor), (short) Color.blue(paintColor), (short) Color.alpha(paintColor)));
        scriptC_fill.forEach_root(indexAllocation, playGroundOutAllocation);
        playGroundOutAllocation.copyTo(mergedLayerBitmap);
        invalidate();
    }

    /**
     * Same flow as fill, but the kernel gets the two gradient colours and the drag start and end
     * points, and the fill type is left as set by setFillType. The radius, the drag length but at
     * least 1, is set only when the end colour is nonzero; it is reset to 0 after the kernel runs
     * so later solid fills do not see it.
     */
    private void fillGradient(int targetColor) {
        if (gradientColor[1] != 0) {
            scriptC_fill.set_gradientRadius(Math.max((float) Math.hypot(startPoint.x - endPoint.x, startPoint.y - endPoint.y), 1));
        }
        playGroundOutAllocation.copyFrom(mergedLayerBitmap);
        scriptC_fill.set_indexSize(1);
        indexRed[0] = (short) Color.red(targetColor);
        indexGreen[0] = (short) Color.green(targetColor);
        indexBlue[0] = (short) Color.blue(targetColor);
        scriptC_fill.set_indexRed(indexRed);
        scriptC_fill.set_indexGreen(indexGreen);
        scriptC_fill.set_indexBlue(indexBlue);
        int startColor = gradientColor[0];
        int endColor = gradientColor[1];
        scriptC_fill.invoke_setPoints(new Float2(startPoint.x, startPoint.y), new Float2(endPoint.x, endPoint.y));
        scriptC_fill.set_startColor(new Short4((short) Color.red(startColor), (short) Color.green(startColor), (short) Color.blue(startColor), (short) Color.alpha(startColor)));
        scriptC_fill.set_endColor(new Short4((short) Color.red(endColor), (short) Color.green(endColor), (short) Color.blue(endColor), (short) Color.alpha(endColor)));
        scriptC_fill.forEach_root(indexAllocation, playGroundOutAllocation);
        scriptC_fill.set_gradientRadius(0);
        playGroundOutAllocation.copyTo(mergedLayerBitmap);
        invalidate();
    }

    /**
     * Ends the stroke by merging its whole dirty area at drawingAlpha; outside batch drawing it
     * then records undo.
     */
    public void destLineThread() {
        if (brush.eraser) {
            mergeWithAlpha(drawingAlpha, dstOutPaint, lineDirtyRect);
        } else {
            mergeWithAlpha(drawingAlpha, normalPaint, lineDirtyRect);
        }
        if (!isBatchDraw) {
            addUndo();
        }
    }

    /**
     * Sets the index colour's red, green and blue (alpha is ignored) for scriptC_clearExceedRange;
     * onTouchEvent calls it on each playground touch down with the index pixel under the finger.
     */
    public void updateIndexColor(int color) {
        scriptC_clearExceedRange.set_indexRed((short) Color.red(color));
        scriptC_clearExceedRange.set_indexGreen((short) Color.green(color));
        scriptC_clearExceedRange.set_indexBlue((short) Color.blue(color));
    }

    /**
     * Picks lineColor once per line. Coloring type 2 samples the background at the line start and
     * gives a transparent line over transparent background; otherwise the paint colour, or a
     * random gradient mix in gradient mode, is used. useFirstJitter jitters this once-per-line
     * colour instead of each dab.
     */
    private void beforeLine(float x, float y) {
        Brush brush = this.brush;
        if (brush.coloringType == 2 && bgBitmap != null) {
            int bgColor = getBackgroundPixelColor(x, y);
            if (Color.alpha(bgColor) <= 0) { // is transparent
                lineColor = Color.TRANSPARENT;
            } else {
                lineColor = brush.useFirstJitter ? jitterColor(transformColor(bgColor)) : transformColor(bgColor);
            }

        } else {
            lineColor = brush.useFirstJitter ? (gradientMode ? jitterGradient() : jitterColor(paintColor)) : (gradientMode ? jitterGradient() : paintColor);
        }
    }

    /**
     * Starts the dirty area of one lineToAction call as the dab square around the last spot.
     */
    public void openLine() {
        float left = oldPoint.x - pathWidthHalf,
                right = oldPoint.x + pathWidthHalf,
                top = oldPoint.y - pathWidthHalf,
                bottom = oldPoint.y + pathWidthHalf;
        dirtyRect.set(left, top, right, bottom);
    }

    /**
     * The union into lineDirtyRect must come before invalidate, which maps dirtyRect into view
     * coordinates in place.
     */
    public void closeLine() {
        lineDirtyRect.union(dirtyRect);
        if (!isBatchDraw) {
            invalidate(dirtyRect);
        }
    }

    /**
     * Starts a line at (x, y): the spacing carry-over and dab count are reset, pressure becomes
     * the starting level for interpolation, and the line colour is chosen.
     */
    private void moveToAction(float x, float y, float pressure) {
        oldPoint.set(x, y);
        point1.set(x, y);
        buffer = 0;
        prevlevel = pressure;
        currentSpotCount = 0;
        beforeLine(x, y);
    }

    /**
     * Places dabs along the segment from point1 to (x2, y2) at the brush spacing, which scales
     * with each dab's size, and interpolates pressure from prevlevel to the new pressure along the
     * way. buffer carries unused distance into the next call: with spacing 10 at full size, a
     * 25-pixel segment from a fresh start gets dabs at 10 and 20 and leaves 5, so the next
     * segment's first dab comes after 5 more pixels.
     */
    private void lineToAction(float x2, float y2, float pressure) {
        PointF start = point1;
        PointF end = tempPoint;
        end.set(x2, y2);
        float fullDistance = getDistance(start, end);
        openLine();
        Brush brush = this.brush;
        float sizeFactor = 1.0F;
        float alphaFactor = 1.0F;
        if (brush.lineEndSpeedLength > 0) {
            // Speed is the segment length relative to brush size and lineEndSpeedLength, capped at
            // 1: length 10, size 20 and speed length 30 give 0.5, and with lineEndSizeScale 0.2
            // the size factor becomes 0.8 * 0.5 + 0.2 = 0.6.
            float speed = Math.min(1.0F, 30F * fullDistance / brush.brushSize / brush.lineEndSpeedLength);
            // faster strokes move size and alpha toward the brush minimum
            sizeFactor = (1.0F - brush.lineEndSizeScale) * (1.0F - speed) + brush.lineEndSizeScale;
            alphaFactor = (1.0F - brush.lineEndAlphaScale) * (1.0F - speed) + brush.lineEndAlphaScale;
        }

        float remaining = fullDistance;
        boolean finished = true;
        while (finished) {
            // ratio is measured before remaining is updated, so each dab takes the pressure at the
            // previous dab's position; a zero-length segment uses the full new pressure.
            float ratio = fullDistance > 0 ? 1.0F - remaining / fullDistance : 1;
            float pressureLevel = prevlevel + (pressure - prevlevel) * ratio;
            float pressureValue;
            if (pressureLevel < 0) {
                if(linePointAddingValue > 0) {
                    pressureValue = easeOut(pressureLevel);
                } else {
                    pressureValue = easeIn(pressureLevel);
                }
            } else {
                pressureValue = pressureLevel;
            }
            // The taper fades pressure linearly once lineTaperStartLength dabs are placed, over
            // lineTaperFadeLength more: start 10 and fade 20 halve it at dab 20 and zero it from
            // dab 30.
            if (brush.lineTaperFadeLength > 0) {
                pressureValue = pressureValue * (Math.min(1.0F, Math.max(0.0F, 1.0F - (float) (currentSpotCount - brush.lineTaperStartLength) / (float) brush.lineTaperFadeLength)));
            }

            // Pressure maps into the range from the end scale up to 1, so with lineEndSizeScale
            // 0.2, zero pressure still gives size 0.2 before the speed factor.
            float sizeScale = ((1.0F - brush.lineEndSizeScale) * pressureValue + brush.lineEndSizeScale) * sizeFactor;
            float alphaScale = ((1.0F - brush.lineEndAlphaScale) * pressureValue + brush.lineEndAlphaScale) * alphaFactor;
            // The step is at least one pixel so the loop always advances.
            float percent = spacing * sizeScale;
            if (percent < 1.0F) {
                percent = 1.0F;
            }

            // If the remaining distance covers the step, point1 moves toward the end by exactly
            // that step and a dab is stamped there when pressure is positive; otherwise the
            // leftover is banked in buffer and the loop ends.
            float currentDistance = percent - buffer;
            remaining = getDistance(start, end);
            if (remaining < currentDistance) {
                buffer += remaining;
                finished = false;
            } else {
                buffer = 0;
                float w = currentDistance / remaining;
                movePointWithWeight(start, end, w);
                currentSpotCount++;
                if (pressureValue > 0) {
                    addSpot(start.x, start.y, sizeScale, alphaScale);
                }
            }
        }
        // point1 is set to the exact end so the next segment starts there, and prevlevel becomes
        // this call's pressure.
        closeLine();
        point1.set(end.x, end.y);
        this.prevlevel = pressure;
    }

    /**
     * Shifts hue by up to half of jitterHue times 360 degrees either way, and saturation and value
     * by up to half of their jitter amounts. Hue wraps, so 350 plus 20 becomes 10. The HSV array
     * is shared scratch space and the result is opaque.
     */
    private int jitterColor(int color) {
        if (!isJitterColor) return color;
        float hJitter = (random.nextFloat() - 0.5f) * HUE_MAX * brush.jitterHue;
        float sJitter = (random.nextFloat() - 0.5f) * brush.jitterSaturation;
        float vJitter = (random.nextFloat() - 0.5f) * brush.jitterBrightness;
        float[] hsv = tempHsv;
        Color.colorToHSV(color, hsv);
        hsv[0] = (hsv[0] + hJitter + HUE_MAX) % HUE_MAX;
        hsv[1] += sJitter;
        hsv[2] += vJitter;
        return Color.HSVToColor(hsv);
    }

    /**
     * Returns an opaque colour a random fraction of the way from the first gradient colour to the
     * second in each channel; weight 0.5 between black and white gives 127.
     */
    private int jitterGradient() {
        float weight = random.nextFloat();
        int red = Color.red(gradientColor[0]);
        int green = Color.green(gradientColor[0]);
        int blue = Color.blue(gradientColor[0]);
        return Color.rgb((int) ((Color.red(gradientColor[1]) - red) * weight + red),
                (int) ((Color.green(gradientColor[1]) - green) * weight + green),
                (int) (weight * (Color.blue(gradientColor[1]) - blue) + blue));
    }

    public void setBrush(final Brush b) {
        setBrush(b, false);
    }

    /**
     * Rebuilds everything that depends on brush size: the patch and temp patch as pathWidth
     * squares, the decoded masks with their padding, the trace step vectors, the clip bitmap with
     * its two allocations, and the sound type. Outside playground mode the colour is reset to the
     * brush default, and alpha to 1 unless zoom keeps the current value; playground mode keeps the
     * user's colour and alpha.
     */
    public void setBrush(final Brush brushTarget, final boolean zoom) {
        brush = brushTarget;
        final Brush brush = this.brush;

        strokeBuffer = brush.lineEndFadeLength;
        pathWidth = brush.brushSize;
        pathWidthHalf = pathWidth / 2;
        maxVelocityScale = brush.lineEndSpeedLength * pathWidth / VELOCITY_MAX_SCALE;
        // spacing is the dab step in pixels at full size; brush.spacing 0.25 on a 40-pixel brush
        // gives 10.
        spacing = pathWidth * 1.0F * brush.spacing;
        pathBounds.set(0, 0, pathWidth, pathWidth);

        releaseBrushSizeBitmaps();
        pathLayerBitmap = BitmapUtils.createBitmap((int) pathWidth, (int) pathWidth, Bitmap.Config.ARGB_8888);
        pathLayerCanvas.setBitmap(pathLayerBitmap);
        tempPathLayerBitmap = BitmapUtils.createBitmap((int) pathWidth, (int) pathWidth, Bitmap.Config.ARGB_8888);
        tempPathLayerCanvas.setBitmap(tempPathLayerBitmap);
        maskBitmaps = new Bitmap[brush.maskImageIds2.length];
        maskPadding = (int) (pathWidth / 3.5f);
        for (int i = 0; i < maskBitmaps.length; i++) {
            maskBitmaps[i] = decodeScaledExpandResource(getResources(),
                    brush.maskImageIds2[i], (int) pathWidth, (int) pathWidth, maskPadding);
        }

        // Jitter applies only if canJitterColor allows it and at least one jitter amount is
        // nonzero.
        isJitterColor = canJitterColor && (brush.jitterHue != 0 || brush.jitterSaturation != 0 || brush.jitterBrightness != 0);
        // Trace steps are autoStrokeJointPitch brush sizes long but at least 1 pixel; pitch 0.1 on
        // a 20-pixel brush gives 2.
        float segmentRadius = brush.autoStrokeJointPitch * brush.brushSize;
        if (segmentRadius < 1.0f) {
            segmentRadius = 1.0f;
        }
        for (int i = 0; i < ANGLE_SEGMENT_NUM; i++) {
            angleSegmentX[i] = ANGLE_SEGMENT_X[i] * segmentRadius;
            angleSegmentY[i] = ANGLE_SEGMENT_Y[i] * segmentRadius;
        }

        if(playGround) {
            setDrawingColor(paintColor);
            setDrawingAlpha(drawingAlphaOrigin);
        } else {
            setDrawingColor(brush.defaultColor);
            if(!zoom) {
                setDrawingAlpha(1);
            } else {
                setDrawingAlpha(drawingAlphaOrigin);
            }
        }


        // The clip copy and its allocations must match the new patch size, so the old ones are
        // released and rebuilt from the new pathLayerBitmap.
        if (pathLayerBitmapClip != null) {
            pathLayerBitmapClip.recycle();
        }
        if (inAlloc != null) {
            inAlloc.destroy();
        }
        if (outAlloc != null) {
            outAlloc.destroy();
        }
        pathLayerBitmapClip = BitmapUtils.createBitmap(pathLayerBitmap.getWidth(), pathLayerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        inAlloc = Allocation.createFromBitmap(rs, pathLayerBitmap);
        outAlloc = Allocation.createFromBitmap(rs, pathLayerBitmapClip);


        // The sound follows the brush's position in Brush.brushes, found by identity; a brush not
        // in that list uses the first kind.
        BrushType type = null;
        for (int i = 0; i < Brush.brushes.length; i++) {
            if(Brush.brushes[i] == brush) {
                type = Brush.brushKinds[i];
                break;
            }
        }
        if(type == null) {
            type = Brush.brushKinds[0];
        }
        sound = type;
    }

    /**
     * Posts the switch to the view's message queue, so the gesture handler's consumed flag is set
     * later on the UI thread rather than during this call.
     */
    public void spuitStart() {
        post(new Runnable() {
            @Override
            public void run() {
                enableSpuit();
            }
        });
    }

    public void spuitCancel() {
        if (gestureTouchHandler.consumed) {
            gestureTouchHandler.consumed = false;
        }
    }

    private void enableSpuit() {
        gestureTouchHandler.consumed = true;
    }

    /**
     * Returns the texture stroke mask in texture mode when it is usable, otherwise the first brush
     * mask, which needs setBrush to have run.
     */
    public Bitmap getMaskBitmap() {
        if(isDrawTexture && BitmapUtils.isUsable(drawingMaskBitmap)) return drawingMaskBitmap;
        return maskBitmaps[0];
    }

    public Bitmap getBackgroundBitmap() {
        return bgBitmap;
    }

    public Bitmap getForegroundBitmap() {
        return mergedLayerBitmap;
    }

    public boolean isBgVisible() {
        return isBgVisible;
    }

    public boolean isClear() {
        return historyManager.isEmpty() && bgBitmap == null;
    }

    public boolean isClipRegion() {
        return clipRegion;
    }

    public boolean isGradientMode() {
        return gradientMode;
    }

    public void setAddUndoListener(BoardListener listener) {
        this.listener = listener;
    }

    public void setBgVisible(boolean visible) {
        isBgVisible = visible;
        invalidate();
    }

    public void setOnScaleChangedListener(BoardCallback callback) {
        // scale change callbacks are not delivered
    }

    /**
     * The multiply paint is created once and reused for later covers; no redraw is requested here.
     */
    public void setCover(Bitmap cover) {
        this.cover = cover;
        if (multiplyPaint == null) {
            multiplyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        }
    }

    public void setDrawWhiteBg(boolean drawWhiteBg) {
        this.drawWhiteBg = drawWhiteBg;
    }

    /**
     * Stores the requested alpha and derives the effective one by multiplying in the brush's own
     * alpha: 0.8 with a brush alpha of 0.5 gives 0.4.
     */
    public void setDrawingAlpha(float alpha) {
        drawingAlphaOrigin = alpha;
        if(brush == null) {
            drawingAlpha = alpha;
        } else {
            drawingAlpha = alpha * brush.alpha;
        }
    }

    /**
     * Recycles the previous background and centres the new one on the board: an 800-wide bitmap on
     * a 1000-wide board starts at x 100. canvasBounds comes from setBitmap, which must run first.
     */
    public void setDrawingBackgroundBitmap(Bitmap bitmap) {
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (bitmap != null) {
            bgBitmap = bitmap;
            bgBounds = new RectF();
            bgBounds.left = (canvasBounds.width() - bgBitmap.getWidth()) / 2;
            bgBounds.top = (canvasBounds.height() - bgBitmap.getHeight()) / 2;
            bgBounds.right = bgBounds.left + bgBitmap.getWidth();
            bgBounds.bottom = bgBounds.top + bgBitmap.getHeight();
        } else {
            bgBitmap = null;
            bgBounds = null;
        }
        invalidate();
    }

    public void setDrawingBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setDrawingColor(int color) {
        paintColor = color;
    }

    /**
     * Clears both layers, resets pan and zoom and every transform matrix, then copies bitmap onto
     * the merged layer with SRC so its pixels replace the cleared ones. historyManager.setColor
     * gets 1 for an empty board and 2 when a bitmap is loaded.
     */
    public void setDrawingForegroundBitmap(Bitmap bitmap) {
        drawingLayerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        mergedLayerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        TransformState transformState = gestureTouchHandler.scaleState;
        transformState.translateX = 0;
        transformState.translateY = 0;
        transformState.scale = 1;
        gestureTouchHandler.matrix.reset();
        gestureTouchHandler.transform.reset();
        outMatrix.reset();
        invert.reset();
        if (bitmap == null) {
            historyManager.setColor(1);
        } else {
            mergedLayerCanvas.drawBitmap(bitmap, 0, 0, srcPaint);
            historyManager.setColor(2);
        }
        invalidate();
    }

    public void setDrawingScaledSize(float percent) {
        setDrawingScaledSize(percent, true);
    }

    /**
     * Rebuilds the brush only when setSizeFraction reports a change, or on the first call; fmZoom
     * goes to setBrush as zoom, which keeps the current alpha.
     */
    public void setDrawingScaledSize(float percent, boolean fmZoom) {
        Brush brush1 = this.brush;
        if(brush1 != null && (brush1.setSizeFraction(percent) || firstTime)) {
            setBrush(brush, fmZoom);
            firstTime = false;
        }
    }

    private boolean firstTime = true;

    /**
     * Installs the board-to-view matrix: any playing brush sound is stopped, outMatrix and the
     * gesture matrix get a copy, and the inverse goes into invert, the same object touchResampler
     * holds. Drawing starts after the first call, and scale is read from the X scale entry.
     */
    public void setMatrix(Matrix matrix) {
        play = false;
        firstPlay = true;
        removeCallbacks(playSoundRunnable);
        SoundPlayer.stop(sound);
        outMatrix.set(matrix);
        gestureTouchHandler.matrix.set(matrix);
        matrix.invert(invert);

        matrixSetd = true;
        invalidate();
        float[] values = new float[9];
        outMatrix.getValues(values);
        scale = values[Matrix.MSCALE_X];
    }

    /**
     * Recycles the previous texture unless it is the same bitmap, then turns on texture mode; from
     * then on, non-eraser strokes go into drawingMaskBitmap and show through the tiled texture.
     */
    public void setTexture(Bitmap bitmap) {
        if (BitmapUtils.isUsable(textureBitmap) && textureBitmap != bitmap) {
            textureBitmap.recycle();
        }
        textureBitmap = bitmap;
        isDrawTexture = true;
        texturePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void unsetTexture() {
        isDrawTexture = false;
    }

    public void setClipRegion(boolean clipRegion) {
        this.clipRegion = clipRegion;
    }

    /**
     * Draws the background outside the saved layer and the merged layer plus the stroke preview
     * inside it, so an eraser stroke drawn with DST_OUT only clears board paint and never the
     * background. The layer is one pixel larger than the clip on each side. The preview is skipped
     * while the gesture handler has a tap pending or needDraw is off.
     */
    private void drawToCanvas(Canvas canvas, Rect clipBounds) {
        if (bgBitmap != null && isBgVisible) {
            canvas.drawBitmap(bgBitmap, bgBounds.left, bgBounds.top, null);
        }
        if (clipBounds == null) {
            canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        } else {
            canvas.saveLayer(clipBounds.left - 1, clipBounds.top - 1, clipBounds.right + 1, clipBounds.bottom + 1, null, Canvas.ALL_SAVE_FLAG);
        }
        canvas.drawBitmap(mergedLayerBitmap, 0, 0, null);
        if (needDraw && !gestureTouchHandler.tapPending) {
            Paint paint = brush.eraser ? dstOutPaint : normalPaint;
            paint.setAlpha((int) (drawingAlpha * 255));
            if (isDrawTexture && !brush.eraser) {
                if (clipBounds == null) {
                    tempRect.set(canvasBounds);
                } else {
                    tempRect.set(clipBounds);
                }
                drawTextureLayer(canvas, paint, tempRect);
            } else {
                canvas.drawBitmap(drawingLayerBitmap, 0, 0, paint);
            }
        }
        canvas.restore();
    }

    private RectF tempRect = new RectF();

    /**
     * In an offscreen layer the stroke mask is drawn, then a board-sized rect with the tiled
     * texture under SRC_IN, so the texture shows only where the mask has alpha, at the stroke's
     * alpha. The shader's local matrix is reset so the tiles stay aligned to the board origin.
     */
    private void drawTextureLayer(Canvas canvas, Paint paint, RectF clipBounds) {
        if (drawingMaskBitmap != null && !drawingMaskBitmap.isRecycled()) {
            Shader shader = texturePaint.getShader();
            textureMatrix.reset();
            if(shader != null) shader.setLocalMatrix(textureMatrix);
            texturePaint.setAlpha(paint == null ? 255 : paint.getAlpha());
            canvas.saveLayer(clipBounds, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(drawingMaskBitmap, 0 , 0, normalPaint);
            canvas.drawRect(0, 0, drawingMaskBitmap.getWidth(), drawingMaskBitmap.getHeight(), texturePaint);
            canvas.restore();
            texturePaint.setAlpha(255);
        }
    }

    // invalidate area only
    public void invalidate(RectF rect) {
        // Maps rect through the gesture matrix in place and rounds outward, so the caller's rect
        // is in view coordinates afterward.
        gestureTouchHandler.matrix.mapRect(rect);
        rect.roundOut(tempInvalidateRect);
        invalidate(tempInvalidateRect);
    }

    /**
     * Replaces historyManager's pending area with rect and invalidates the history for it.
     */
    public void saveDirtyArea(Rect rect) {
        historyManager.clear();
        historyManager.drawLine(rect.left, rect.top, rect.right, rect.bottom);
        historyManager.invalidate();
    }

    /**
     * Maps the view point to the board and runs autoStrokeCount automatic strokes from it; with a
     * distribution, each stroke starts at a random point within distribution times brush size.
     */
    private void traceToThread(final float x, final float y) {
        float[] result = gestureTouchHandler.mapPoint(x, y);
        float newX = result[0];
        float newY = result[1];
        for (int i = 0; i < brush.autoStrokeCount; i++) {
            if (brush.autoStrokeDistribution > 0) {
                float jitterAngleA = (random.nextFloat() - 0.5f) * PI2;
                float jitterRadius = random.nextFloat() * brush.autoStrokeDistribution * brush.brushSize;
                traceToAction(newX + (float) (Math.cos(jitterAngleA) * jitterRadius), newY + (float) (Math.sin(jitterAngleA) * jitterRadius));
            } else {
                traceToAction(newX, newY);
            }
        }
    }

    public Colorize getColorize() {
        return colorize;
    }

    public void setColorize(Colorize newColorize) {
        this.colorize = newColorize;
    }

    public Brush getBrush() {
        return this.brush;
    }

    public PaintLayer getHistoryManager() {
        return historyManager;
    }

    private boolean clipRegion = true;
    private Allocation inAlloc;
    private Allocation outAlloc;
    private Bitmap pathLayerBitmapClip;
    private RenderScript rs;
    private ScriptC_clearExceedRange scriptC_clearExceedRange;
    /**
     * Copies the patch into inAlloc, runs the clear kernel with the patch's top-left board
     * position as offset, and copies the output into pathLayerBitmapClip; setBrush must have
     * created the allocations.
     */
    private void clipRegion(int xOffset, int yOffset) {
        inAlloc.copyFrom(pathLayerBitmap);
        scriptC_clearExceedRange.set_offsetX(xOffset);
        scriptC_clearExceedRange.set_offsetY(yOffset);
        scriptC_clearExceedRange.forEach_root(inAlloc, outAlloc);
        outAlloc.copyTo(pathLayerBitmapClip);
    }

    /**
     * Stamps the finished patch onto the drawing layer centred at (x, y); a percent of exactly 1
     * avoids the save and transform, and other sizes scale about the dab centre.
     */
    private void drawBrushWithScale(float x, float y, float percent) {
        normalPaint.setAlpha(255);
        if(clipRegion) {
            clipRegion((int) (x - pathWidthHalf), (int) (y - pathWidthHalf));
        }
        Bitmap path = clipRegion ? pathLayerBitmapClip : pathLayerBitmap;
        if (percent == 1f) {
            drawingLayerCanvas.drawBitmap(path, x - pathWidthHalf,
                    y - pathWidthHalf, normalPaint);
        } else {
            drawingLayerCanvas.save();
            drawingLayerCanvas.translate(x, y);
            drawingLayerCanvas.scale(percent, percent);
            drawingLayerCanvas.drawBitmap(path, -pathWidthHalf, -pathWidthHalf, normalPaint);
            drawingLayerCanvas.restore();
        }
    }

    /**
     * Frees all bitmaps, the history and the RenderScript objects; exceptions are printed rather
     * than thrown.
     */
    public void release() {
        try {
            releaseViewSizeBitmaps();
            releaseBrushSizeBitmaps();
            historyManager.release();
            scriptC_clearExceedRange.destroy();
            scriptC_clearExceedRange = null;
            if (inAlloc != null) {
                inAlloc.destroy();
                inAlloc = null;
            }
            if (outAlloc != null) {
                outAlloc.destroy();
                outAlloc = null;
            }
            if(playGroundOutAllocation != null) {
                playGroundOutAllocation.destroy();
                playGroundOutAllocation = null;
            }
            if(indexAllocation != null) {
                indexAllocation.destroy();
                indexAllocation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean play;
    Runnable stopSoundRunable = new SoundRunnable(this, 0);
    Runnable playSoundRunnable = new SoundRunnable(this, 1);

    BrushType sound;
    VelocityTracker velocityTracker;
    float maxVelocityScale;
    boolean firstPlay = true;
    /**
     * Lets callers turn off colour jitter; setBrush reads it when deciding isJitterColor.
     */
    public boolean canJitterColor = true;

    /**
     * Playground fill modes take every event and return true without drawing strokes, using view
     * coordinates directly as index bitmap coordinates. Otherwise the event feeds the velocity
     * tracker that drives the brush sound and then goes to the touch handlers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(playGround && (fill || dragFill)) {
            if (fill) {
                if (slideFill) {
                    int act = event.getAction();
                    switch (act) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            int x = (int) (event.getX());
                            int y = (int) (event.getY());
                            if (x < 0 || x >= indexBitmap.getWidth() || y < 0 || y >= indexBitmap.getHeight()) {
                                return true;
                            }
                            int index = indexBitmap.getPixel(x, y);
                            // Slide fill fills each distinct index colour once per gesture; the
                            // set is cleared on up or cancel.
                            if (slideColorSet.add(index)) {
                                fill(index);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            slideColorSet.clear();
                            break;
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) (event.getX());
                    int y = (int) (event.getY());
                    if (x < 0 || x >= indexBitmap.getWidth() || y < 0 || y >= indexBitmap.getHeight()) {
                        return true;
                    }
                    int index = indexBitmap.getPixel(x, y);
                    fill(index);
                }
            } else if (dragFill) {
                int act = event.getAction();
                switch (act) {
                    case MotionEvent.ACTION_DOWN:
                        startPoint.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The handle appears only after the finger moves beyond the touch slop
                        // from the start, so a shorter drag never fills.
                        if(Math.pow(event.getX() - startPoint.x, 2) + Math.pow(event.getY() - startPoint.y, 2) > minDistanceSq) {
                            endPoint.set(event.getX(), event.getY());
                            showGradientHandle = true;
                            invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if(showGradientHandle) {
                            int x = (int) (startPoint.x);
                            int y = (int) (startPoint.y);
                            if (x < 0 || x >= indexBitmap.getWidth() || y < 0 || y >= indexBitmap.getHeight()) {
                                return true;
                            }
                            int targetColor = indexBitmap.getPixel(x, y);
                            showGradientHandle = false;
                            fillGradient(targetColor);
                        }
                        break;
                }
            }
            return  true;
        }
        isBatchDraw = false;
        if(brush == null) {
            return super.onTouchEvent(event);
        }
        if(velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int act = event.getActionMasked();
        if(act == MotionEvent.ACTION_DOWN) {
            currentTouchHandler = null;
        }
        if(act == MotionEvent.ACTION_DOWN && playGround) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (indexBitmap != null && x >= 0 && x < indexBitmap.getWidth() && y >= 0 && y < indexBitmap.getHeight()) {
                int index = indexBitmap.getPixel(x, y);
                updateIndexColor(index);
            }
        }
        if(act == MotionEvent.ACTION_MOVE) {
            removeCallbacks(stopSoundRunable);
            // Velocity is in pixels per second, capped at 10000 per axis, so the combined speed
            // tops out near 14142.13, the upper end of the rate mapping.
            velocityTracker.computeCurrentVelocity(1000, 10000);
            double distance = Math.hypot(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
            long delay;
            // Under 120 pixels per second the stop runs at once. Faster moves map rate from 0.98
            // to 1.16 over 500 to 14142.13 and volume from 0.2 to 1 over 100 to 3600; the first
            // fast move only schedules play after 40 ms, and later ones play directly while play
            // is set.
            if(distance < 120) {
                delay = 0;
            }else{
                double vDefaultScale = Math.max(distance, 500);
                float rate = (float) MathUtils2.remap(vDefaultScale, 500, 14142.13, 0.98, 1.16);
                double v = Math.min(distance, 3600);
                float volume = (float) MathUtils2.remap(v, 100, 3600, 0.2, 1);
                Logger2.debug("rate:"+rate+", volume:"+volume+", v:"+distance);
                if(firstPlay) {
                    postDelayed(playSoundRunnable, 40);
                    firstPlay = false;
                    delay = 200;
                } else {
                    if(play) {
                        removeCallbacks(playSoundRunnable);
                        SoundPlayer.play(sound, volume, rate);
                    }
                    delay = 200;
                }
            }
            // Each move replaces the pending stop, so the sound stops 200 ms after the last fast
            // move.
            postDelayed(stopSoundRunable, delay);
        } else if (act == MotionEvent.ACTION_UP || act == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(stopSoundRunable);
            removeCallbacks(playSoundRunnable);
            velocityTracker.recycle();
            velocityTracker = null;
            firstPlay = true;
            play = false;
            SoundPlayer.stop(sound);
        }
        if(currentTouchHandler != null) {
            return currentTouchHandler.handleTouch(act, event);
        }
        // Both handlers in touchHandlers return false, so currentTouchHandler stays null and every
        // event goes to each handler in turn; a handler returning true would take the rest of the
        // gesture.
        for (TouchHandler touchHandler : touchHandlers) {
            if (touchHandler.handleTouch(act, event)) {
                currentTouchHandler = touchHandler;
                // Clearing comes before invalidate, which maps lineDirtyRect into view coordinates
                // in place.
                clearDrawingLayer(lineDirtyRect);
                invalidate(lineDirtyRect);
                return true;
            }
        }
        return true;
    }

    Allocation indexAllocation;
    Bitmap indexBitmap;
    Allocation playGroundOutAllocation;
    boolean slideFill;
    boolean dragFill;
    Paint gradientHandlePaint;

    public void setFillType(int type) {
        fillType = type;
        if (scriptC_fill != null) {
            scriptC_fill.set_fillType(fillType);
        }
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    /**
     * Needs RenderScript and the clear kernel. The index bitmap becomes an allocation given to the
     * clear kernel along with its size, and in playground mode the bitmap is also kept for touch
     * lookups and a fill kernel is created.
     */
    public void setIndexBitmap(Bitmap bitmap) {
        if(bitmap == null || bitmap.isRecycled()) return;
        if(rs == null || scriptC_clearExceedRange == null) return;
        Allocation allocation = Allocation.createFromBitmap(rs, bitmap);
        scriptC_clearExceedRange.set_indexAlloc(allocation);
        scriptC_clearExceedRange.set_indexWidth(bitmap.getWidth());
        scriptC_clearExceedRange.set_indexHight(bitmap.getHeight());
        indexAllocation = allocation;
        if(playGround) {
            indexBitmap = bitmap;
            scriptC_fill = new ScriptC_fill(rs);
        }
    }

    public void setDragFill(boolean dragFill) {
        this.dragFill = dragFill;
    }


    ScriptC_fill scriptC_fill;
    boolean showGradientHandle;
    public void setSlideFill(boolean slideFill) {
        this.slideFill = slideFill;
    }

    public void setGradientMode(boolean gradientMode) {
        this.gradientMode = gradientMode;
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientColor[0] = startColor;
        gradientColor[1] = endColor;
    }

    Set<Integer> slideColorSet = new HashSet<>();
    /**
     * Only entry 0 is filled, by fill and fillGradient, with the index size set to 1.
     */
    short[] indexRed = new short[4];
    short[] indexGreen = new short[4];
    short[] indexBlue = new short[4];
    /**
     * 1 is a solid fill; onDraw previews 2 as linear, 3 as radial and 4 as reversed radial.
     */
    int fillType = 1;
    /**
     * Start and end colours; getGradientColor returns this array itself, so callers can change it.
     */
    int[] gradientColor = new int[2];
    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    boolean gradientMode;

    public int[] getGradientColor() {
        return gradientColor;
    }
}
