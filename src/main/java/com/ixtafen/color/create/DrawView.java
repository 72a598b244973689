/*
 * Implements a square drawing view that paints rotationally symmetric strokes, optionally
 * mirrored, onto an offscreen bitmap, with an eraser, a straight-line mode, three grid overlays
 * and undo/redo. Touch points are mapped through inverseMatrix into bitmap space and smoothed.
 * They are then turned into a Path, which drawStroke renders into the stroke layer. On release the
 * stroke layer is merged into the committed bitmap and a PathState is pushed onto the undo stack.
 * Undo replays every remaining PathState through drawStroke onto a cleared bitmap. onSizeChanged
 * must run before drawing, undo or grid changes, because it allocates every bitmap and the history
 * holder.
 */
package com.ixtafen.color.create;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import app.brush.FloatPoint;
import app.brush.MathUtils2;
import app.brush.ZoomPanController;
import app.brush2.CallbackAdapter;
import app.brush2.OutlineRedrawListener;
import logging.Logger2;
import ui.HistoryAction;
import ui.OverlayType;
import ui.PathState;
import ui.ToolSelectionListener;
import util.BitmapUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;

/**
 * Keeps two layers: bitmap holds committed strokes, and strokeBitmap holds only the stroke in
 * progress, which is cleared and fully redrawn on every move.
 */
public class DrawView extends View {

    /**
     * Row 0 gives lines per side for the square and dot grids, row 1 the number of radial lines;
     * both are indexed by gridDensity, so valid densities are 0 to 4.
     */
    public static final int[][] GRID_COUNTS = new int[][]{
            {12, 16, 20, 24, 28},
            {4, 5, 6, 8, 9}
    };

    /**
     * Pan is switched off in the constructor; the helper only receives touches when no scroll
     * parent is set.
     */
    public final ZoomPanController gestureHelper;
    public final RectF mBounds = new RectF();
    /**
     * Shared by drawStroke, drawGrid, undo replay and touch handling, each of which retargets it
     * with setBitmap, so any code drawing through it must set its bitmap first.
     */
    public final Canvas canvas = new Canvas();
    /*================== Grid concerned=================*/
    public OverlayType gridStyle = OverlayType.CLEAR;
    /**
     * Concatenated in onDraw to place the square bitmap inside the view; inverseMatrix is used the
     * other way, to turn touch coordinates into bitmap coordinates.
     */
    public final Matrix transform = new Matrix();
    public final Matrix tempMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    /**
     * Index 0 holds square grid lines, 1 radial lines and 2 dots; gridLayer picks which one onDraw
     * shows.
     */
    public final Bitmap[] gridLayers = new Bitmap[3];
    public final Path tempPath = new Path();
    /**
     * One density-independent pixel converted to pixels from the system display metrics, e.g. 2.0
     * on a density-2 screen.
     */
    public final float baseStrokeWidth = 1f * Resources.getSystem().getDisplayMetrics().density;
    public final Paint strokePaint;
    public final Paint gridPaint;
    public final Paint boundsPaint;
    /**
     * Horizontal flip about the bitmap centre, set in onSizeChanged; for size 1000 it maps x=100
     * to x=900.
     */
    public final Matrix flipMatrix = new Matrix();
    /**
     * Raw mapped touch samples of the current stroke; smoothing works on a copy, so this list
     * stays unsmoothed.
     */
    public final ArrayList points = new ArrayList();
    /**
     * Holds one Boolean per HistoryAction, read before notifying the listener so a notification is
     * skipped when the flag is already true.
     */
    public final EnumMap states = new EnumMap(HistoryAction.class);
    public final float[] pointBuffer = new float[2];
    public final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public boolean paused;
    public CallbackAdapter operateStateListener;
    public Bitmap bitmap;
    // a: this view, b: committed bitmap, c: stroke bitmap, d_3: canvas, e_3: undo stack, f_3: redo stack
    public com.google.firebase.messaging.ObjectSlots history;
    /**
     * Stays -1 until setGridStyle picks a layer.
     */
    public int gridLayer = -1;
    public float strokeScale = 1f;
    /**
     * Starts at the middle density, 5 / 2 = 2, giving 20 grid lines and 6 radial lines.
     */
    public int gridDensity = GRID_COUNTS[0].length / 2;
    public int symmetry = 8;
    public boolean straight;
    public boolean eraser;
    public boolean drawing;
    public boolean mirror = true;
    public Bitmap strokeBitmap;
    public Path strokePath;
    public boolean undoing;
    public ViewGroup scrollParent;

    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG; the stroke paint uses round caps and joins, and the grid
     * paint is half transparent.
     */
    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.strokePaint = new Paint(1);
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.gridPaint = new Paint(1);
        this.gridPaint.setAlpha(128);
        this.boundsPaint = new Paint();
        this.boundsPaint.setColor(Color.WHITE);

        this.gestureHelper = new ZoomPanController(context, new OutlineRedrawListener(this, 2));
        this.gestureHelper.panEnabled = false;

        this.states.put(HistoryAction.REDO, false);
        this.states.put(HistoryAction.UNDO, false);
        this.states.put(HistoryAction.DONE, false);
    }

    public void setScrollParent(ViewGroup scrollParent) {
        this.scrollParent = scrollParent;
    }

    public void setStraight(boolean straight) {
        this.straight = straight;
    }

    /**
     * Eraser width is four times the normal width, matching the formula in setStrokeScale and at
     * the end of drawGrid.
     */
    public void setEraser(boolean eraser) {
        this.eraser = eraser;
        this.strokePaint.setStrokeWidth(baseStrokeWidth * strokeScale * (eraser ? 4 : 1));
    }

    /**
     * Drops all undo and redo entries, wipes the committed bitmap and reports every history action
     * as unavailable; history and operateStateListener must already be set.
     */
    public final void clear2() {
        com.google.firebase.messaging.ObjectSlots history = this.history;
        ((ArrayDeque) history.e_3).clear();
        ((ArrayDeque) history.f_3).clear();
        ((Bitmap) history.b).eraseColor(Color.TRANSPARENT);
        DrawView view = (DrawView) history.a;
        view.invalidate();

        operateStateListener.onToolSelected(HistoryAction.UNDO, false);
        operateStateListener.onToolSelected(HistoryAction.REDO, false);
        operateStateListener.onToolSelected(HistoryAction.DONE, false);
    }

    /**
     * In eraser mode the path is cleared straight out of the committed bitmap with CLEAR;
     * otherwise it is drawn into the stroke layer. Either way this.strokeBitmap is wiped first,
     * because the path always holds the whole stroke so far. The paint width is swapped for
     * strokeWidth and restored at the end, so replayed strokes keep their recorded width.
     */
    public final void drawStroke(Path path, Bitmap strokeBitmap, int symmetry, boolean mirror, float strokeWidth, boolean eraser) {
        Bitmap drawOnto = eraser ? this.bitmap : strokeBitmap;

        Canvas canvas = this.canvas;
        canvas.setBitmap(drawOnto);

        Bitmap strokeBitmap2 = this.strokeBitmap;
        strokeBitmap2.eraseColor(Color.TRANSPARENT);

        Matrix op = this.tempMatrix;
        Paint paint = this.strokePaint;

        float oldWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(strokeWidth);

        // Erasing always draws once, with no rotation and no mirror, whatever the symmetry.
        if (eraser || symmetry == 1) {
            paint.setXfermode(eraser ? clearMode : null);
            canvas.drawPath(path, paint);
            paint.setXfermode(null);
        } else {
            // Rotations accumulate through postRotate about the centre, so symmetry 8 draws at 45,
            // 90, up to 360 degrees, and the last copy lands on the original position.
            float degree = 360 / (float) symmetry;
            op.reset();

            for (int part = 0; part < symmetry; part++) {
                op.postRotate(degree, drawOnto.getWidth() / 2f, drawOnto.getHeight() / 2f);
                canvas.save();
                canvas.concat(op);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }

        // Copies the flipped image of the whole layer over itself, which mirrors every rotated
        // copy at once.
        if (!eraser && mirror) canvas.drawBitmap(drawOnto, this.flipMatrix, null);

        paint.setStrokeWidth(oldWidth);
    }

    /**
     * undoing blocks re-entry while a replay is running. The newest entry moves from the undo
     * stack to the redo stack, and the committed bitmap is rebuilt from the remaining entries.
     */
    public final void undo() {
        if (this.undoing) return;
        this.undoing = true;

        if (!((ArrayDeque) this.history.e_3).isEmpty()) {
            boolean filledRedo = (Boolean) this.states.get(HistoryAction.REDO);
            if (!filledRedo) {
                this.operateStateListener.onToolSelected(HistoryAction.REDO, true);
            }

            com.google.firebase.messaging.ObjectSlots action = this.history;

            long startTime = System.currentTimeMillis();
            ArrayDeque redoStack = (ArrayDeque) action.f_3;
            ArrayDeque undoStack = (ArrayDeque) action.e_3;
            // removeLast takes the newest stroke, because touch release appends with add.
            redoStack.add((PathState) undoStack.removeLast());

            // Redraw every remaining stroke onto the cleared bitmap
            Bitmap refreshBitmap = (Bitmap) action.b;
            refreshBitmap.eraseColor(Color.TRANSPARENT);
            // ArrayDeque iterates from head to tail, so strokes replay oldest first; erase strokes
            // therefore clear only what came before them.
            Iterator actionIterator = undoStack.iterator();

            while (actionIterator.hasNext()) {
                PathState undoAction = (PathState) actionIterator.next();
                ((DrawView) action.a).drawStroke(undoAction.path, (Bitmap) action.c, undoAction.index, undoAction.closed, undoAction.width, undoAction.visible);
                Canvas replayCanvas = (Canvas) action.d_3;
                replayCanvas.setBitmap(refreshBitmap);
                replayCanvas.drawBitmap((Bitmap) action.c, 0F, 0F, null);
            }
            ((DrawView) action.a).invalidate();
            Logger2.log("draw undo elapse " + (System.currentTimeMillis() - startTime) + "ms");

            // Once the last stroke is undone there is nothing left to undo or finish, so both
            // actions are disabled; redo stays enabled.
            if (((ArrayDeque) this.history.e_3).isEmpty()) {

                this.operateStateListener.onToolSelected(HistoryAction.UNDO, false);
                this.operateStateListener.onToolSelected(HistoryAction.DONE, false);
            }
        }
        this.undoing = false;
    }

    /**
     * Redraws all three grid layers for the current density and bitmap size, borrowing strokePaint
     * and restoring its style and width afterwards. For size 1000 at density 2 the gap is 1000 /
     * 20 = 50, giving 19 vertical and 19 horizontal lines at 50 to 950 and 19 x 19 dots.
     */
    public final void drawGrid() {
        int size = strokeBitmap.getWidth();
        int lines = GRID_COUNTS[0][gridDensity];
        float lineGap = size / (float) lines;
        float drawCircle = getResources().getDisplayMetrics().density;
        float circleRadius = 0.8f * drawCircle;

        Paint linePaint = this.strokePaint;
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(baseStrokeWidth);

        Bitmap[] grids = gridLayers;
        // All three layers are wiped first, so a density change never leaves old lines behind.
        for (Bitmap grid : grids) {
            grid.eraseColor(Color.TRANSPARENT);
        }
        grids = gridLayers;

        for (int i = 1; i < lines; i++) {
            float grid = i * lineGap;
            canvas.setBitmap(grids[0]);
            canvas.drawLine(grid, 0, grid, size, linePaint);
            canvas.drawLine(0, grid, size, grid, linePaint);

            canvas.setBitmap(grids[2]);

            for (int j = 1; j < lines; j++) canvas.drawCircle(grid, j * lineGap, circleRadius, linePaint);
        }
        int lineCount = GRID_COUNTS[1][gridDensity];
        // Each step draws the corner-to-corner diagonal through the centre, rotated by a further
        // 180 / lineCount degrees. Each line covers both directions, so half a turn is enough: 6
        // lines at 30 degrees give 12 spokes.
        float degree = 180.0f / lineCount;
        drawCircle = size;
        canvas.setBitmap(grids[1]);
        canvas.save();
        Matrix matrix = tempMatrix;
        matrix.reset();

        for (int b = 0; b < lineCount; b++) {
            circleRadius = drawCircle / 2f;
            matrix.postRotate(degree, circleRadius, circleRadius);
            // setMatrix replaces rather than concatenates, so the accumulated rotation alone
            // decides each line.
            canvas.setMatrix(matrix);
            canvas.drawLine(0, 0, drawCircle, drawCircle, linePaint);
        }
        canvas.restore();
        linePaint.setStrokeWidth(baseStrokeWidth * strokeScale * (eraser ? 4 : 1));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getGridAlpha() {
        return this.gridPaint.getAlpha();
    }

    public int getGridDensity() {
        return this.gridDensity;
    }

    public OverlayType getGridStyle() {
        return this.gridStyle;
    }

    public float getStrokeScale() {
        return this.strokeScale;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passes every bitmap to BitmapUtils.recycle; the fields still refer to them afterwards.
        BitmapUtils.recycle(bitmap);
        BitmapUtils.recycle(strokeBitmap);
        Bitmap[] grids = gridLayers;
        for (Bitmap item : grids) BitmapUtils.recycle(item);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.concat(this.transform);

        Drawable background = getBackground();
        // A plain white square stands in for the canvas area only when the view has no background
        // drawable.
        if (background == null) canvas.drawRect(this.mBounds, this.boundsPaint);

        if (this.gridStyle != OverlayType.CLEAR) canvas.drawBitmap(this.gridLayers[this.gridLayer], 0, 0, this.gridPaint);

        canvas.drawBitmap(this.bitmap, 0, 0, null);

        // The live stroke is shown only while drawing and not erasing, because erase strokes are
        // applied directly to the committed bitmap.
        if (!this.paused && this.drawing && !this.eraser) {
            canvas.drawBitmap(this.strokeBitmap, 0, 0, this.strokePaint);
        }
    }

    /**
     * The drawing area is the largest square that fits, e.g. 1080 for a 1080 by 1500 view. Every
     * bitmap and the history holder are created anew here, so any size change also discards the
     * undo and redo stacks.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        int size = Math.min(width, height);
        if (size <= 0) {
            return;
        }

        this.mBounds.set(0, 0, size, size);

        this.strokeBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        for (int i = 0; i < this.gridLayers.length; i++) this.gridLayers[i] = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // Must follow the bitmap allocation above, since drawGrid reads strokeBitmap's width and
        // draws into gridLayers.
        drawGrid();
        Canvas canvas = this.canvas;
        canvas.setBitmap(this.strokeBitmap);
        this.gestureHelper.layoutFit(width, height, size, size);

        Matrix flipMatrix = this.flipMatrix;
        flipMatrix.reset();
        flipMatrix.postScale(-1.0f, 1.0f, size / 2.0f, size / 2.0f);

        com.google.firebase.messaging.ObjectSlots history = new com.google.firebase.messaging.ObjectSlots(0);
        history.e_3 = new ArrayDeque<>();
        history.f_3 = new ArrayDeque<>();
        history.a = this;
        history.b = this.bitmap;
        history.c = this.strokeBitmap;
        history.d_3 = canvas;
        this.history = history;
    }

    /**
     * Always returns true while enabled, so the view keeps receiving the move and up events of a
     * gesture it started.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) return false;

        int event = motionEvent.getAction();
        ViewGroup scrollGroup = this.scrollParent;

        // Stops the scroll parent from taking over the gesture while a finger is down, and hands
        // control back on up or cancel.
        if (scrollGroup != null) {
            if (event == MotionEvent.ACTION_DOWN) {
                scrollGroup.requestDisallowInterceptTouchEvent(true);
            } else if (event == MotionEvent.ACTION_UP || event == MotionEvent.ACTION_CANCEL) {
                scrollGroup.requestDisallowInterceptTouchEvent(false);
            }
        }

        if(this.scrollParent == null) {
            this.gestureHelper.onTouchEvent(motionEvent);
        }

        if (!this.paused) {
            int action = motionEvent.getAction();
            Matrix mapMatrix = this.inverseMatrix;

            Path path = this.tempPath;
            ArrayList points = this.points;
            float[] point = this.pointBuffer;

            // ACTION_DOWN starts a new stroke in the else branch below; move extends it and up or
            // cancel commits it.
            if (action != MotionEvent.ACTION_DOWN) {
                Paint paint = this.strokePaint;

                if (action == MotionEvent.ACTION_MOVE) {
                    // Straight mode skips batched historical samples, because only the first and
                    // last points are used.
                    for (int i = 0; !this.straight && i < motionEvent.getHistorySize(); i++) {
                        point[0] = motionEvent.getHistoricalX(i);
                        point[1] = motionEvent.getHistoricalY(i);

                        mapMatrix.mapPoints(point, point);
                        points.add(new FloatPoint(point));
                    }

                    point[0] = motionEvent.getX();
                    point[1] = motionEvent.getY();

                    mapMatrix.mapPoints(point, point);
                    points.add(new FloatPoint(point));

                    int pointCount;
                    ArrayList pointList;
                    // An eraser stroke is smoothed freehand even when straight is set, though its
                    // historical samples were skipped above.
                    if (!this.straight || this.eraser) {
                        // Smoothing window: 10 samples without a scroll parent, 5 with one, and 4
                        // for the eraser.
                        pointCount = this.scrollParent == null ? 10 : 5;
                        if (this.eraser) pointCount = 4;

                        // Smooth the stroke with a weighted average over neighbouring points
                        if (pointCount != 1) {
                            int pointSize = points.size();
                            // The window is clamped to the number of samples, e.g. 3 samples with
                            // window 10 leave only neighbour offsets 1 and 2.
                            pointCount = Math.min(pointSize, Math.max(pointCount, 0));

                            float scaleRatio = MathUtils2.lerp(0.0f, 0.0f, 1.0f);
                            float[] scales = new float[pointCount];

                            for (int i = 1; i < pointCount; i++) {
                                // scales[j] is the weight of the neighbours j samples away; index
                                // 0 stays 0 and is never read.
                                scales[i] = MathUtils2.remapFloat(i, 0, pointCount, 1.0f, scaleRatio);
                            }

                            ArrayList novalue = new ArrayList();
                            Iterator pointIterator = points.iterator();

                            while (pointIterator.hasNext()) {
                                FloatPoint next = (FloatPoint) pointIterator.next();
                                FloatPoint copy = new FloatPoint();
                                copy.x = next.x;
                                copy.y = next.y;
                                novalue.add(copy);
                            }

                            // Each smoothed point is a weighted average: the point itself with
                            // weight 1 plus its neighbours on each side that exist, divided by the
                            // sum of the used weights. Missing neighbours near the ends are left
                            // out of both sums, so end points are not pulled toward the origin.
                            for (int i = 0; i < pointSize; i++) {
                                float value = 1;
                                FloatPoint glide;

                                for (int j = 1; j < pointCount; j++) {
                                    float dY;
                                    float dX = dY = 0.0f;
                                    int decIndex = i - j;
                                    int incIndex = i + j;

                                    if (decIndex >= 0) {
                                        glide = (FloatPoint) points.get(decIndex);
                                        dX += glide.x;
                                        dY += glide.y;
                                        value += scales[j];
                                    }

                                    if (incIndex < pointSize) {
                                        glide = (FloatPoint) points.get(incIndex);
                                        dX += glide.x;
                                        dY += glide.y;
                                        value += scales[j];
                                    }
                                    glide = (FloatPoint) novalue.get(i);
                                    glide.x += dX * scales[j];
                                    glide.y += dY * scales[j];
                                }
                                glide = (FloatPoint) novalue.get(i);
                                value = 1.0f / value;
                                glide.x *= value;
                                glide.y *= value;
                            }
                            // Only the local variable is replaced, so the next move smooths again
                            // from the raw samples.
                            points = novalue;
                        }
                        pointList = points;
                    } else {
                        // A straight stroke is the segment from the touch-down point to the latest
                        // point.
                        pointList = new ArrayList(2);

                        pointList.add(points.get(0));
                        pointList.add(points.get(points.size() - 1));
                    }
                    path.reset();

                    FloatPoint drawGrid = (FloatPoint) pointList.get(0);
                    path.moveTo(drawGrid.x, drawGrid.y);

                    for (int i = 1; i < pointList.size(); i++) {
                        drawGrid = (FloatPoint) pointList.get(i);
                        path.lineTo(drawGrid.x, drawGrid.y);
                    }
                    if (this.strokePath == null) {
                        this.strokePath = new Path();
                    }
                    // The full stroke path is kept so touch release can record it.
                    this.strokePath.set(path);
                    this.drawing = true;
                    // The whole stroke is redrawn on every move with the paint's current width.
                    drawStroke(path, strokeBitmap, this.symmetry, this.mirror, paint.getStrokeWidth(), this.eraser);
                    invalidate();
                } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.drawing) {

                    // A new stroke invalidates the redo stack cleared below, so redo is disabled
                    // first if it is flagged.
                    if (Boolean.TRUE.equals(this.states.get(HistoryAction.REDO)))
                        this.operateStateListener.onToolSelected(HistoryAction.REDO, false);

                    com.google.firebase.messaging.ObjectSlots gravity = this.history;

                    Path currentPath = this.strokePath;

                    Path clone = new Path(currentPath);

                    int symmetry = this.symmetry;
                    boolean mirror = this.mirror;
                    boolean eraser = this.eraser;
                    float strokeWidth = paint.getStrokeWidth();

                    // Stores the settings the stroke was drawn with, so undo can replay it:
                    // symmetry in index, mirror in closed, eraser in visible.
                    PathState addPath = new PathState();

                    addPath.path = clone;
                    addPath.index = symmetry;
                    addPath.closed = mirror;
                    addPath.visible = eraser;
                    addPath.width = strokeWidth;

                    ((ArrayDeque) gravity.f_3).clear();
                    ((ArrayDeque) gravity.e_3).add(addPath);
                    Canvas compositeCanvas = this.canvas;
                    // Merges the finished stroke into the committed bitmap and points the shared
                    // canvas back at the stroke layer; for an erase stroke the layer is already
                    // empty.
                    compositeCanvas.setBitmap(this.bitmap);
                    compositeCanvas.drawBitmap(this.strokeBitmap, 0, 0, null);
                    compositeCanvas.setBitmap(this.strokeBitmap);

                    if (!Boolean.TRUE.equals(this.states.get(HistoryAction.UNDO))) {
                        this.operateStateListener.onToolSelected(HistoryAction.UNDO, true);
                    }

                    if (!Boolean.TRUE.equals(this.states.get(HistoryAction.DONE))) {
                        this.operateStateListener.onToolSelected(HistoryAction.DONE, true);
                    }
                }

            } else {
                // A new stroke starts from the mapped touch-down point alone, with a fresh path.
                path.reset();

                point[0] = motionEvent.getX();
                point[1] = motionEvent.getY();

                mapMatrix.mapPoints(point, point);
                points.clear();
                points.add(new FloatPoint(point));
                this.strokePath = new Path();
            }
        }

        int event2 = motionEvent.getAction();
        // Any ended gesture, drawn or not, ends drawing and clears paused.
        if (event2 == MotionEvent.ACTION_CANCEL || event2 == MotionEvent.ACTION_UP) {
            this.drawing = false;
            this.paused = false;
        }

        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean isFocused) {
        super.onWindowFocusChanged(isFocused);
        if (isFocused) {
            this.paused = false;
        }
    }

    /**
     * Redraws only when a grid is showing, since the alpha affects nothing otherwise.
     */
    public void setGridAlpha(@IntRange(from = 0, to = 255) int alpha) {
        this.gridPaint.setAlpha(alpha);
        if (this.gridStyle != OverlayType.CLEAR) {
            invalidate();
        }
    }

    /**
     * Rebuilds every grid layer at once; needs onSizeChanged to have run.
     */
    public void setGridDensity(@IntRange(from = 0, to = 4) int density) {
        this.gridDensity = density;
        drawGrid();
        invalidate();
    }

    public void setGridStyle(OverlayType style) {
        if (this.gridStyle == style) {
            return;
        }
        int layerIndex;
        int styleOrdinal = style.ordinal();

        // Ordinal 1 shows square lines (layer 0), 2 radial lines (layer 1) and 3 dots (layer 2);
        // any other ordinal keeps the previous layer index.
        if (styleOrdinal == 1) {
            layerIndex = 0;
        } else if (styleOrdinal == 2) {
            layerIndex = 1;
        } else {
            layerIndex = styleOrdinal == 3 ? 2 : this.gridLayer;
        }
        this.gridLayer = layerIndex;
        this.gridStyle = style;
        invalidate();
    }

    public void setOperateStateChangeListener(ToolSelectionListener toolSelectionListener) {
        // The listener is wrapped in a CallbackAdapter; clear2, undo and touch release call it
        // without a null check, so it must be set before they run.
        this.operateStateListener = new CallbackAdapter(3, this, toolSelectionListener);
    }

    /**
     * Width is 1dp times the scale, four times that for the eraser: scale 3 on a density-2 screen
     * gives 6px, or 24px when erasing.
     */
    public void setStrokeScale(float density) {
        this.strokeScale = density;
        this.strokePaint.setStrokeWidth(baseStrokeWidth * strokeScale * (eraser ? 4 : 1));
    }
}
