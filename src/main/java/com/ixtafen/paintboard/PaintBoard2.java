/*
 * Implements a painting view that stamps a brush bitmap along touch strokes into an off-screen
 * layer and merges that layer into a caller-supplied canvas bitmap when the stroke ends. A
 * StrokeTracker subclass receives the touch events and drives beginStroke, then drawStamp for each
 * sample, then drawStrokeLayer. Each stamp is built in brushBitmap: it is filled with color,
 * masked by a brush texture, and a canvas-wide pattern is optionally cut out of it before it is
 * drawn onto layerBitmap. onDraw shows canvasBitmap with the pending layer composited over it
 * through the view matrix. Nothing is drawn until setBitmap has run, and touches go to View until
 * setBrush has run, while a HistoryManager records dirty rectangles for undo and redo.
 */
package com.ixtafen.paintboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtafen.common1.R;
import com.ixtafen.util.BitmapUtils;

import java.util.Random;

public class PaintBoard2 extends View {
    /**
     * Filled once by the static block; setBrush multiplies these values by a per-brush step into
     * scaledCos and scaledSin.
     */
    static float[] cosTable = new float[16];
    static float[] sinTable = new float[16];
    /**
     * Triangular weights that rise from 0 at index 0 to 1 at index 8 and fall back to 0.125 at
     * index 15.
     */
    static float[] falloffTable = new float[16];
    /**
     * Sampled value at or above which the pressure modifiers reach minScale and minAlpha; setBrush
     * derives it as sensitivity × size / 130.
     */
    float pressureRange;
    /**
     * When set, drawDab draws stampBitmap instead of brushBitmap and first calls the onStampOffset
     * hook with the stamp's top-left corner.
     */
    boolean clipRegion;
    /**
     * True when the brush has any nonzero hue, saturation or value jitter; otherwise jitterColor
     * returns its input unchanged.
     */
    boolean jitter;
    float brushSize;
    int brushShape;
    /**
     * Half of the unrounded brush size, used to centre each stamp on its point, while the stamp
     * bitmaps use the truncated size.
     */
    float halfSize;
    RectF brushRect;
    /**
     * Distance advanced along the stroke between stamps at full scale; onStrokeMove multiplies it
     * by the pressure scale.
     */
    float stepSpacing;
    /**
     * Opacity requested by the caller, kept so that setBrush can reapply it; drawingAlpha is this
     * value times the brush's alphaScale.
     */
    float baseAlpha;
    float drawingAlpha;
    /**
     * Set at stroke start and cleared when the layer is wiped, so drawLayers composites
     * layerBitmap only while a stroke is pending.
     */
    boolean layerDirty;
    int drawingColor;
    Rect dirtyRectInt;
    /**
     * Union of the current stroke's dirty areas in bitmap coordinates, emptied by resetDirty;
     * drawLayer maps it in place to view coordinates once the layer has been merged.
     */
    RectF strokeRect;
    /**
     * Area touched since the last move event; it is reset to the brush square around lastPoint on
     * each move and mapped in place by invalidateDirty.
     */
    RectF dirtyRect;
    /**
     * Holds 1 while a stroke is under way and -1 (0xFFFFFFFF) after resetState.
     */
    int strokeState;
    int currentColor;
    PointF startPoint;
    PointF endPoint;
    int strokeStep;
    boolean gradientMode;
    int[] gradientColors;
    Matrix matrix;
    BrushSettings brush;
    /**
     * False until setMatrix runs; onDraw draws nothing before then.
     */
    boolean matrixReady;
    /**
     * Undisplaced position of the previous stamp. It is the sampling origin for the dual-layer
     * composite and the start point for the follow-path angle.
     */
    PointF lastPoint;
    Bitmap alphaBitmap;
    /**
     * Padding in pixels around each loaded brush texture, about size / 3.5; drawBrushTexture
     * shifts by this amount to line the texture up with the stamp.
     */
    int offset;
    /**
     * Caller-supplied picture that strokes are merged into; setBitmap adopts it and recycleBitmaps
     * recycles it.
     */
    Bitmap canvasBitmap;
    Bitmap layerBitmap;
    Bitmap patternBitmap;
    Bitmap texture03Bitmap;
    Bitmap cover;
    RectF canvasRect;
    boolean dragFill;
    Paint drawPaint;
    /**
     * Passed by reference to strokeHandler in the constructor, so setMatrix inverts into this same
     * object instead of replacing it.
     */
    Matrix inverseMatrix;
    /**
     * Bound to canvasBitmap, so merges and clears made through it change the caller's bitmap.
     */
    Canvas canvasBuffer;
    Canvas layerCanvas;
    Paint maskPaint;
    Paint srcPaint;
    Canvas maskCanvas;
    Paint erasePaint;
    boolean slideFill;
    Paint coverPaint;
    MatrixMapper transform;
    /**
     * One padded ARGB bitmap per brush texture resource; drawBrushTexture chooses among them for
     * each stamp.
     */
    Bitmap[] brushTextures;
    BitmapDrawable textureDrawable;
    Canvas textureCanvas;
    HistoryManager historyManager;
    /**
     * Working stamp: stampCanvas is bound to it, so the fill, the masks and the patterns all build
     * the dab here before drawDab copies it to the layer.
     */
    Bitmap brushBitmap;
    float[] scaledCos;
    float[] scaledSin;
    Random random;
    float[] hsv;
    Rect clipBounds;
    RectF mapRectTemp;
    Matrix rotateMatrix;
    /**
     * Brush-sized sample of what is already painted under the previous stamp, filled through
     * maskCanvas by drawLayerComposite.
     */
    Bitmap strokeBitmap;
    TouchHandler strokeHandler;

    /**
     * Brush-sized bitmap drawn instead of brushBitmap when clipRegion is set; stampCanvas does not
     * draw into it.
     */
    Bitmap stampBitmap;
    Canvas stampCanvas;

    /**
     * Stamps drawn in the current stroke; it is incremented before each drawStamp, so the first
     * stamp sees 1.
     */
    int strokeCount;

    /**
     * Set by onStrokeEnd before the trailing synthetic moves, so continuous brushes switch to
     * their end texture.
     */
    boolean strokeEnded;

    // 16 evenly spaced directions around the circle, plus a triangular falloff
    static {
        for (int i = 0; i < 16; i++) {
            float f = i;
            // Each step is a sixteenth of a full turn, so index 4 gives a quarter turn with cos 0
            // and sin 1.
            double angle = 0.3926991F * f;
            cosTable[i] = (float) Math.cos(angle);
            sinTable[i] = (float) Math.sin(angle);
            // Example: index 0 gives 0, index 8 gives 1 and index 12 gives 0.5.
            falloffTable[i] = (8.0F - Math.abs(f - 8.0F)) / 8.0F;
        }
    }

    public PaintBoard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.canvasRect = new RectF();
        this.drawingColor = 0xFF000000;
        this.dirtyRect = new RectF();
        this.drawingAlpha = 1f;
        this.layerCanvas = new Canvas();
        this.maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.erasePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.transform = new MatrixMapper();
        this.strokeRect = new RectF();
        this.rotateMatrix = new Matrix();
        this.canvasBuffer = new Canvas();
        this.drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.lastPoint = new PointF();
        this.clipBounds = new Rect();
        this.brushRect = new RectF();
        this.stampCanvas = new Canvas();
        this.random = new Random();
        this.startPoint = new PointF();
        this.endPoint = new PointF();
        this.srcPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.hsv = new float[3];
        this.dirtyRectInt = new Rect();
        this.maskCanvas = new Canvas();
        this.textureCanvas = new Canvas();
        this.inverseMatrix = new Matrix();
        this.matrix = new Matrix();
        this.mapRectTemp = new RectF();
        this.baseAlpha = 1f;
        this.gradientColors = new int[2];
        this.scaledCos = new float[16];
        this.scaledSin = new float[16];

        // Turns touch input into stamps. beginStroke starts each stroke, each move stamps along
        // the path at pressure-scaled spacing, and the end merges the layer into the canvas.
        this.strokeHandler = new StrokeTracker(inverseMatrix) {
            
            // Distance along the stroke at which the next sample is requested; it is reset to 0
            // for each stroke.
            float travelled;
            // Receives x, y and the sampled value from fillSample.
            float[] sampleBuffer = new float[3];

            @Override
            protected void onStrokeStart(float x, float y) {
                this.travelled = 0f;
                beginStroke(x, y);
                strokeEnded = false;
            }

            @Override
            protected void onStrokeMove(float x, float y, float pressure) {
                // Starts the dirty area at the previous stamp's square, so the first invalidation
                // of this move covers that stamp.
                updateDirtyRect();
                // Each pass reads one sample into sampleBuffer and advances travelled; the loop
                // ends when fillSample returns false.
                while (fillSample(this.travelled, sampleBuffer)) {
                    float sx = sampleBuffer[0];
                    float sy = sampleBuffer[1];
                    float sp = sampleBuffer[2];

                    // Pressure modifiers
                    float pressureAlpha = 1f;
                    float pressureScale = 1f;
                    BrushSettings brush = PaintBoard2.this.brush;
                    if (brush.pressureSensitivity > 0) {
                        float range = PaintBoard2.this.pressureRange;
                        // The sample is clamped to pressureRange and normalised to t in the range
                        // 0 to 1.
                        float t = sp > range ? 1f : sp / range;
                        // Interpolates from 1 at t = 0 down to minScale at t = 1; with minScale
                        // 0.5 and t 0.5 the scale is 0.75. Alpha follows the same rule with
                        // minAlpha.
                        float scale = brush.minScale + (1f - t) * (1f - brush.minScale);
                        float alpha = brush.minAlpha + (1f - t) * (1f - brush.minAlpha);
                        pressureAlpha = alpha;
                        pressureScale = scale;
                    }

                    // The sample at distance 0 is skipped, so no stamp lands exactly on the
                    // touch-down point.
                    if (this.travelled > 0f) {
                        PaintBoard2.this.strokeCount++;
                        float[] mapped = PaintBoard2.this.transform.mapPoint(sx, sy);
                        PaintBoard2.this.drawStamp(mapped[0], mapped[1], pressureScale, pressureAlpha);
                    }

                    // Smaller stamps are spaced closer together: with a spacing of 6.5 and a scale
                    // of 0.5, the next sample is 3.25 further on.
                    this.travelled += PaintBoard2.this.stepSpacing * pressureScale;
                }
                // Adds this move's dirty area to the stroke total and repaints it.
                finishStroke();
            }

            @Override
            protected void onStrokeEnd() {
                strokeEnded = true;
                BrushSettings brush = PaintBoard2.this.brush;
                // Continuous brushes get a short tail: three synthetic moves continue past the
                // last point along the direction of the final segment.
                if (brush.continuous) {
                    float dx = this.points[1].x - this.points[0].x;
                    float dy = this.points[1].y - this.points[0].y;
                    float length = (float) Math.hypot(dx, dy);
                    // The step length scales with the canvas width, for example 10 units for a
                    // 1400-pixel-wide bitmap; the moves are placed 0, 1 and 2 steps beyond
                    // points[1].
                    float speed = PaintBoard2.this.canvasBitmap.getWidth() / 140.0f;
                    float ux = dx / length * speed;
                    float uy = dy / length * speed;
                    for (int i = 0; i < 3; i++) {
                        // These events go back through this view's onTouchEvent, so the tracker
                        // and drawStamp handle them like real moves while strokeEnded is already
                        // true.
                        onTouchEvent(MotionEvent.obtain(0, 0,
                                MotionEvent.ACTION_MOVE,
                                this.points[1].x + i * ux,
                                this.points[1].y + i * uy, 0));
                    }
                }
                // Runs after the tail moves, so they land in the layer before it is merged and
                // committed.
                PaintBoard2.this.resetState();
                PaintBoard2.this.drawStrokeLayer();
            }
        };
        // Tiled texture that setBitmap renders into the canvas-sized alphaBitmap.
        this.textureDrawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.texture));
        this.textureDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // SRC replaces pixels, DST_IN keeps the destination only where the source has alpha, and
        // DST_OUT removes the destination where the source has alpha; the stamp pipeline relies on
        // all three modes.
        this.srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.historyManager = new PaintHistoryManager();
        // Starts with the identity matrix, so onDraw can render as soon as a bitmap is set.
        setMatrix(new Matrix());
    }

    /**
     * Decodes a brush texture and scales it into a transparent ARGB bitmap measuring width + 2 ×
     * padding by height + 2 × padding, with the image in the centre. For example, a 70-pixel brush
     * with padding 20 gives a 110 × 110 bitmap with the image spanning 20 to 90. Returns null when
     * the resource cannot be decoded.
     */
    static Bitmap loadBrushTexture(Resources res, int resId, int width, int height, int padding) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        Bitmap source = BitmapFactory.decodeResource(res, resId, options);
        Bitmap result = null;
        if (source != null) {
            result = BitmapUtils.createBitmap(width + padding * 2,
                    height + padding * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                    new Rect(padding, padding, width + padding, height + padding),
                    null);
            // Detaches the canvas before the source is recycled and the result is returned.
            canvas.setBitmap(null);

            if (source != result) source.recycle();
        }
        return result;
    }

    /**
     * Cuts a canvas-aligned pattern out of the stamp. The pattern bitmaps are canvas-sized, so
     * drawing at minus the stamp's top-left brings the pattern pixels under the stamp to the stamp
     * origin, and DST_OUT removes coverage wherever the pattern is opaque.
     */
    void drawTexturePattern(BrushSettings brush, float offsetX, float offsetY) {
        // erasePaint is shared with the layer merge; drawLayers and drawLayer set their own alpha
        // before they use it.
        erasePaint.setAlpha((int) (brush.patternAlpha * 255f));

        Bitmap pattern;
        switch (brush.textureType) {
            case 0:
                pattern = alphaBitmap;
                break;
            case 1:
                pattern = patternBitmap;
                break;
            // Any texture type other than 0 or 1 uses the third pattern.
            default:
                pattern = texture03Bitmap;
                break;

        }
        stampCanvas.drawBitmap(pattern, -offsetX, -offsetY, erasePaint);
    }

    void commitHistory() {
        this.historyManager.commit();
    }

    /**
     * Both arguments are unused. The color comes from the gradient or from the drawing color, and
     * is jittered once per stroke when colorJitter is set.
     */
    void updateColor(float colorPosition, float dragY) {
        BrushSettings brush = this.brush;
        if (brush.colorJitter) {
            this.currentColor = this.gradientMode ? gradientColor() : jitterColor(this.drawingColor);
        } else {
            this.currentColor = this.gradientMode ? gradientColor() : this.drawingColor;
        }
    }

    /**
     * Copies the finished stamp onto the layer centred on (x, y); at any scale other than 1 it
     * scales about that centre, so smaller stamps stay centred.
     */
    void drawDab(float x, float y, float scale) {
        // Resets the alpha that drawLayerComposite may have lowered, so the stamp's own alpha is
        // used unchanged.
        drawPaint.setAlpha(255);
        if (clipRegion) onStampOffset((int) (x - halfSize), (int) (y - halfSize));

        Bitmap src = clipRegion ? stampBitmap : brushBitmap;
        if (scale == 1f) {
            this.layerCanvas.drawBitmap(src, x - this.halfSize, y - this.halfSize, drawPaint);
        } else {
            layerCanvas.save();
            layerCanvas.translate(x, y);
            layerCanvas.scale(scale, scale);
            layerCanvas.drawBitmap(src, -halfSize, -halfSize, drawPaint);
            layerCanvas.restore();
        }
    }

    /**
     * Composites the pending layer over the canvas inside an offscreen layer, so an erasing
     * stroke's DST_OUT removes canvas pixels only within the composed picture. The saved area
     * extends one pixel beyond the clip.
     */
    void drawLayers(Canvas canvas, Rect bounds) {
        if (bounds != null) {
            canvas.saveLayer(bounds.left - 1, clipBounds.top - 1,
                    clipBounds.right + 1, clipBounds.bottom + 1,
                    null, Canvas.ALL_SAVE_FLAG);
        } else {
            canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        }
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
        // Uses drawingAlpha, so the preview matches the alpha that drawStrokeLayer applies when
        // the stroke is merged.
        if (this.layerDirty) {
            Paint paint = this.brush.erase ? erasePaint : drawPaint;
            paint.setAlpha((int) (drawingAlpha * 255));
            canvas.drawBitmap(layerBitmap, 0, 0, paint);
        }
        canvas.restore();
    }

    void resetState() {
        this.strokeState = 0xFFFFFFFF;
    }

    /**
     * Fills the whole stamp with the stroke color and replaces its previous contents; scale here
     * is the pressure alpha. Example: fillAlpha 0.8 and alpha 0.5 give an alpha byte of 102,
     * combined with the color's RGB.
     */
    void fillColor(BrushSettings brush, float x, float y, float scale) {
        int color = this.currentColor;
        // Per-stamp jitter applies only when color jitter was not already applied once per stroke
        // in updateColor.
        if (jitter && !brush.colorJitter)
            color = jitterColor(color);
        int alpha = (int) (brush.fillAlpha * scale * 255f);
        stampCanvas.drawColor(alpha << 24 | color & 0xffffff, PorterDuff.Mode.SRC);
    }

    /**
     * Angle in radians. It starts from the brush rotation as a fraction of a turn, adds the
     * segment direction minus a quarter turn when followPath is set, then adds a uniform random
     * offset of up to ± half a turn times rotationJitter; a rotationJitter of 0.5 gives up to ± a
     * quarter turn.
     */
    float computeAngle(BrushSettings brush, float x1, float y1, float x2, float y2) {
        float angle = brush.rotation * 6.2831855F;
        if (brush.followPath)
            angle += (float) Math.atan2(y2 - y1, x2 - x1) - 1.5707964F;
        return brush.rotationJitter > 0
                ? angle + (random.nextFloat() - 0.5f) * 6.2831855F * brush.rotationJitter
                : angle;
    }

    /**
     * The union happens before invalidateDirty maps dirtyRect in place, so strokeRect stays in
     * bitmap coordinates.
     */
    void finishStroke() {
        this.strokeRect.union(this.dirtyRect);
        invalidateDirty(this.dirtyRect);
    }

    /**
     * Picks a random point between the two gradient colors, channel by channel, and the result is
     * opaque; halfway between black and white gives grey 127.
     */
    int gradientColor() {
        float t = this.random.nextFloat();
        int c1 = this.gradientColors[0];
        int c2 = this.gradientColors[1];
        int r = Color.red(c1);
        int g = Color.green(c1);
        int b = Color.blue(c1);
        return Color.rgb(
                (int) (r + (Color.red(c2) - r) * t),
                (int) (g + (Color.green(c2) - g) * t),
                (int) (b + t * (Color.blue(c2) - b)));
    }

    /**
     * Shifts the hue by up to ± 180 × hueJitter degrees and moves saturation and value by up to ±
     * half their jitter amounts. The result is opaque, and fillColor uses only its RGB.
     */
    int jitterColor(int color) {
        if (!this.jitter)
            return color;
        BrushSettings brush = this.brush;
        float offsetH = (random.nextFloat() - 0.5f) * 360f * brush.hueJitter;
        float saturation = (random.nextFloat() - 0.5f) * brush.saturationJitter;
        float brightness = (random.nextFloat() - 0.5f) * brush.valueJitter;
        Color.colorToHSV(color, hsv);
        float hue = hsv[0];
        float sat = hsv[1] + saturation;
        float bright = hsv[2] + brightness;
        // Adding 360 before the modulo keeps the hue non-negative for offsets down to -360; for
        // example, 10 − 30 gives 340.
        hue = (hue + offsetH + 360f) % 360f;
        hsv[0] = hue;
        hsv[1] = sat;
        hsv[2] = bright;
        return Color.HSVToColor(hsv);
    }

    /**
     * Maps a bitmap-space rectangle into view space in place and returns the same object. Left and
     * top are truncated and right and bottom are rounded up, so the result covers the mapped area.
     */
    Rect mapDirtyRect(Rect rect) {
        mapRectTemp.set(rect);
        matrix.mapRect(mapRectTemp, mapRectTemp);
        rect.set((int) mapRectTemp.left, (int) mapRectTemp.top,
                (int) Math.ceil(mapRectTemp.right), (int) Math.ceil(mapRectTemp.bottom));
        return rect;
    }

    /**
     * Masks the colored stamp with the brush shape: DST_IN keeps the fill only where the texture
     * has alpha, weighted by the squared pressure alpha, so 0.5 gives 63.
     */
    void drawBrushTexture(BrushSettings brush, float angle, float pressure) {
        maskPaint.setAlpha((int) (pressure * pressure * 255));
        Bitmap texture;
        if (brushTextures.length == 1) {
            texture = brushTextures[0];
        } else if (brush.continuous) {
            // Continuous brushes use texture 1 for the first three stamps of a stroke and for the
            // tail after the stroke ends, and texture 0 otherwise.
            texture = brushTextures[strokeCount < 4 || strokeEnded ? 1 : 0];
        } else {
            texture = brushTextures[random.nextInt(brushTextures.length)];
        }
        if (angle != 0f) {
            // Shifts out the padding so the texture's image lines up with the stamp, then rotates
            // about the stamp's centre.
            rotateMatrix.setTranslate(-offset, -offset);
            rotateMatrix.postRotate((float) Math.toDegrees(angle), halfSize, halfSize);
            stampCanvas.drawBitmap(texture, rotateMatrix, maskPaint);
        } else {
            stampCanvas.drawBitmap(texture, -offset, -offset, maskPaint);
        }
    }

    /**
     * Hook called with the stamp's top-left corner when clipRegion is set; it does nothing here.
     */
    void onStampOffset(int x, int y) {
    }

    public BrushSettings getBrush() {
        return this.brush;
    }

    public HistoryManager getHistoryManager() {
        return this.historyManager;
    }

    /**
     * Maps the rectangle to view coordinates in place, which changes the caller's rectangle;
     * roundOut then widens it to whole pixels before invalidating.
     */
    void invalidateDirty(RectF dirtyRect) {
        this.transform.mapRect(dirtyRect);
        dirtyRect.roundOut(this.dirtyRectInt);
        invalidate(this.dirtyRectInt);
    }

    /**
     * Builds one stamp and puts it on the layer in this order: optional scatter, color fill,
     * dual-layer sample, shape mask, pattern cut-out, then drawDab. The order matters because
     * every step draws into the same bitmap through stampCanvas, and the SRC fill is what discards
     * the previous stamp.
     */
    void drawStamp(float x, float y, float scale, float alpha) {
        BrushSettings brush = this.brush;
        float drawX = x, drawY = y;
        // Scatter moves the stamp a fixed distance of scatter × size in a random direction;
        // lastPoint still records the undisplaced point.
        if (brush.scatter > 0f) {
            double r = random.nextFloat() * 6.2831855F;
            drawX += Math.cos(r) * brush.scatter * brush.size;
            drawY += Math.sin(r) * brush.scatter * brush.size;
        }
        fillColor(brush, drawX, drawY, alpha);
        if (brush.dualLayer) {
            // Samples the painting under the previous stamp position, not the current one.
            drawLayerComposite(brush, lastPoint.x - halfSize, lastPoint.y - halfSize, alpha);
        }
        float angle = computeAngle(brush, lastPoint.x, lastPoint.y, x, y);
        drawBrushTexture(brush, angle, alpha);
        if (brush.patternAlpha > 0f) {
            drawTexturePattern(brush, drawX - halfSize, drawY - halfSize);
        }
        drawDab(drawX, drawY, scale);
        lastPoint.set(x, y);
        // The repaint area and the history area both use the displaced square.
        dirtyRect.union(drawX - halfSize, drawY - halfSize, drawX + halfSize, drawY + halfSize);

        historyManager.markDirty(drawX - halfSize, drawY - halfSize, drawX + halfSize, drawY + halfSize);
    }

    /**
     * Starts a stroke: it records the point, marks the stroke active, begins a history edit,
     * resets the layer state and then picks the stroke color.
     */
    void beginStroke(float x, float y) {
        float[] mapped = transform.mapPoint(x, y);
        float px = mapped[0];
        float py = mapped[1];
        strokeStep = 0;
        strokeState = 1;
        startPoint.set(px, py);
        endPoint.set(px, py);
        resetDirty();
        startStroke(px, py);
    }

    /**
     * Merges the pending layer into canvasBitmap over the stroke's bounds and records the change
     * in history.
     */
    void drawStrokeLayer() {
        drawLayer(drawingAlpha, brush.erase ? erasePaint : drawPaint, strokeRect);
        commitHistory();
    }

    void updateDirtyRect() {
        dirtyRect.set(lastPoint.x - halfSize, lastPoint.y - halfSize,
                lastPoint.x + halfSize, lastPoint.y + halfSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.canvasBitmap == null || this.canvasBitmap.isRecycled()
                || !this.matrixReady)
            return;

        canvas.save();
        this.transform.applyTo(canvas);
        // Read after the matrix is applied, so the bounds are in bitmap coordinates and limit the
        // offscreen layer in drawLayers.
        canvas.getClipBounds(clipBounds);
        if (brush == null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        } else {
            drawLayers(canvas, clipBounds);
        }
        // The cover is multiplied over the result through the same matrix, using the paint that
        // setCover created.
        if (this.cover != null)
            canvas.drawBitmap(this.cover, 0, 0, this.coverPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a brush the view falls back to default handling; otherwise every event is
        // consumed.
        if (brush == null) return super.onTouchEvent(event);

        strokeHandler.onTouchEvent(event);

        return true;
    }

    /**
     * Each canvas is detached before its bitmap is recycled, so no canvas is left pointing at a
     * recycled bitmap.
     */
    void recycleBrushBitmaps() {
        stampCanvas.setBitmap(null);
        if (brushBitmap != null) {
            brushBitmap.recycle();
            brushBitmap = null;
        }
        if (stampBitmap != null) {
            stampBitmap.recycle();
            stampBitmap = null;
        }
        maskCanvas.setBitmap(null);
        if (strokeBitmap != null) {
            strokeBitmap.recycle();
            strokeBitmap = null;
        }
        if (brushTextures != null) {
            for (int i = 0; i < brushTextures.length; i++) {
                if (brushTextures[i] != null) {
                    brushTextures[i].recycle();
                    brushTextures[i] = null;
                }
            }
            brushTextures = null;
        }
    }

    /**
     * Also recycles canvasBitmap, which setBitmap took from the caller, so a bitmap passed to
     * setBitmap is recycled by the next setBitmap or by release.
     */
    void recycleBitmaps() {
        this.canvasBuffer.setBitmap(null);
        if (this.canvasBitmap != null) {
            this.canvasBitmap.recycle();
            this.canvasBitmap = null;
        }
        this.layerCanvas.setBitmap(null);
        if (this.layerBitmap != null) {
            this.layerBitmap.recycle();
            this.layerBitmap = null;
        }
        this.textureCanvas.setBitmap(null);
        if (this.alphaBitmap != null) {
            this.alphaBitmap.recycle();
            this.alphaBitmap = null;
        }
        if (this.patternBitmap != null) {
            this.patternBitmap.recycle();
            this.patternBitmap = null;
        }
        if (this.texture03Bitmap != null) {
            this.texture03Bitmap.recycle();
            this.texture03Bitmap = null;
        }
    }

    /**
     * Called at stroke start; layerDirty makes drawLayers show the layer from the first stamp on.
     */
    void resetDirty() {
        strokeRect.setEmpty();
        historyManager.beginEdit();
        layerDirty = true;
    }

    /**
     * Fills strokeBitmap with what is painted under the square at (offsetX, offsetY): first the
     * canvas, then the pending layer at drawingAlpha, both shifted so that square lands at the
     * origin. The sample is then drawn onto the stamp at strokeAlpha × alpha, and drawPaint keeps
     * that alpha until drawDab resets it.
     */
    void drawLayerComposite(BrushSettings brush, float offsetX, float offsetY, float alpha) {
        float dx = -offsetX;
        float dy = -offsetY;
        // Clears the previous sample first; SRC with color 0 makes every pixel transparent.
        this.maskCanvas.drawColor(0, PorterDuff.Mode.SRC);
        this.maskCanvas.drawBitmap(this.canvasBitmap, dx, dy, null);
        drawPaint.setAlpha((int) (drawingAlpha * 255));
        this.maskCanvas.drawBitmap(this.layerBitmap, dx, dy, drawPaint);

        drawPaint.setAlpha((int) (brush.strokeAlpha * alpha * 255f));
        stampCanvas.drawBitmap(strokeBitmap, 0, 0, drawPaint);
    }

    public boolean canRedo() {
        return this.historyManager.hasRedo();
    }

    /**
     * Wipes both the layer and the canvas, resets the view to the identity matrix and records a
     * clear action.
     */
    public void clear() {
        layerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        canvasBuffer.drawColor(0, PorterDuff.Mode.SRC);
        setMatrix(new Matrix());
        this.historyManager.setAction(HistoryManager.Action.CLEAR);
        invalidate();
    }

    public void clearDrawLayer() {
        layerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        layerDirty = false;
    }

    /**
     * Only the clipped area is cleared, but layerDirty is dropped for the whole layer.
     */
    void clearRect(RectF rectF) {
        layerCanvas.save();
        layerCanvas.clipRect(rectF);
        layerCanvas.drawColor(0, PorterDuff.Mode.SRC);
        layerCanvas.restore();
        layerDirty = false;
    }

    /**
     * Replaces the picture with src centred on the canvas: a 600 × 400 image on a 1000 × 800
     * canvas lands at (200, 200), while a larger image gets negative offsets and is cropped.
     */
    public void drawBitmap(Bitmap src) {
        clear();

        // 居中显示
        float left = (canvasBuffer.getWidth() - src.getWidth()) / 2f;
        float top = (canvasBuffer.getHeight() - src.getHeight()) / 2f;
        canvasBuffer.drawBitmap(src, left, top, null);

        invalidate();
    }

    public boolean isClear() {
        return this.historyManager.isEmpty();
    }

    public boolean isClipRegion() {
        return clipRegion;
    }

    /**
     * Repaints only the restored area, mapped to view space, when the history reports one, and the
     * whole view otherwise.
     */
    public void redo() {
        if (this.historyManager != null) {
            Rect rect = this.historyManager.redoRect();
            if (rect != null) {
                invalidate(mapDirtyRect(rect));
            } else {
                invalidate();
            }
        }
    }

    /**
     * Recycles every bitmap, including the one that was passed to setBitmap.
     */
    public void release() {
        recycleBitmaps();
        recycleBrushBitmaps();
        this.historyManager.release();
    }

    /**
     * Draws the layer into canvasBuffer, clipped to area, with the given alpha and paint, so an
     * erase paint cuts pixels out of the canvas. It then clears that part of the layer and
     * repaints; invalidateDirty maps area to view coordinates in place only after it has been used
     * in bitmap space.
     */
    void drawLayer(float alpha, Paint paint, RectF area) {
        // apply alpha
        paint.setAlpha((int) (alpha * 255F));

        canvasBuffer.save();
        canvasBuffer.clipRect(area);
        canvasBuffer.drawBitmap(layerBitmap, 0, 0, paint);
        canvasBuffer.restore();

        clearRect(area);

        invalidateDirty(area);
    }

    /**
     * Records an external change to rect as a single history entry.
     */
    public void saveDirtyArea(Rect rect) {
        this.historyManager.beginEdit();
        this.historyManager.markDirty(rect.left, rect.top, rect.right, rect.bottom);
        this.historyManager.commit();
    }

    /**
     * Adopts bitmap as the painting surface after recycling the previous one. It then builds the
     * canvas-sized layer and the three tiled alpha patterns that drawTexturePattern chooses from.
     */
    public void setBitmap(Bitmap bitmap) {
        recycleBitmaps();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        this.canvasRect.set(0, 0, width, height);
        canvasBitmap = bitmap;
        this.canvasBuffer.setBitmap(bitmap);

        layerBitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.layerCanvas.setBitmap(layerBitmap);

        // ALPHA_8 patterns keep only alpha, which is all that the DST_OUT cut-out uses.
        alphaBitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        textureCanvas.setBitmap(alphaBitmap);
        textureDrawable.setBounds(0, 0, width, height);
        textureDrawable.draw(textureCanvas);

        patternBitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas bufferCanvas = new Canvas(patternBitmap);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        BitmapDrawable patternDrawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.texture02, options));
        patternDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        patternDrawable.setBounds(0, 0, width, height);
        patternDrawable.draw(bufferCanvas);

        texture03Bitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        bufferCanvas.setBitmap(texture03Bitmap);
        BitmapDrawable texture03Drawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.texture03));
        texture03Drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        texture03Drawable.setBounds(0, 0, width, height);
        texture03Drawable.draw(bufferCanvas);

        this.historyManager.attach(this.canvasBitmap, this.canvasBuffer);
        this.historyManager.setAction(HistoryManager.Action.RESTORE);
    }

    /**
     * Passes false, so the opacity is reset to 1 rather than kept.
     */
    public void setBrush(BrushSettings brush) {
        setBrush(brush, false);
    }

    public void setClipRegion(boolean clipRegion) {
        this.clipRegion = clipRegion;
    }

    /**
     * The paint is created on the first call and reused after that; it multiplies the cover over
     * the painting.
     */
    public void setCover(Bitmap cover) {
        this.cover = cover;
        if (coverPaint == null) {
            coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            coverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        }
    }

    public void setDragFill(boolean dragFill) {
        this.dragFill = dragFill;
    }

    /**
     * Example: alpha 0.5 with alphaScale 0.8 gives a drawingAlpha of 0.4.
     */
    public void setDrawingAlpha(float alpha) {
        this.baseAlpha = alpha;
        if (brush == null) {
            drawingAlpha = alpha;
        } else {
            drawingAlpha = brush.alphaScale * alpha;
        }
    }

    public void setDrawingColor(int color) {
        this.drawingColor = color;
    }

    /**
     * Passes true, so the brush is rebuilt and the current opacity is kept.
     */
    public void setDrawingScaledSize(float scale) {
        setDrawingScaledSize(scale, true);
    }

    /**
     * Rebuilds the brush only when rescale reports a change; forceRebuild is passed on as
     * setBrush's resetAlpha.
     */
    public void setDrawingScaledSize(float size, boolean forceRebuild) {
        BrushSettings brush = this.brush;
        if (brush == null) return;
        if (brush.rescale(size)) {
            setBrush(brush, forceRebuild);
        }
    }

    public void setGradientColor(int start, int end) {
        this.gradientColors[0] = start;
        this.gradientColors[1] = end;
    }

    public void setGradientMode(boolean gradient) {
        this.gradientMode = gradient;
    }

    /**
     * Copies the matrix rather than keeping a reference to it, and updates inverseMatrix in place
     * so strokeHandler sees the new inverse.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        this.transform.setMatrix2(matrix);
        matrix.invert(this.inverseMatrix);
        this.matrixReady = true;
        invalidate();
    }

    public void setSlideFill(boolean fill) {
        this.slideFill = fill;
    }

    /**
     * The stroke color is chosen here, once per stroke.
     */
    void startStroke(float x, float y) {
        this.lastPoint.set(x, y);
        this.strokeCount = 0;
        updateColor(x, y);
    }

    /**
     * Like redo, invalidates the mapped rectangle when one is reported, and the whole view
     * otherwise.
     */
    public void undo() {
        if (this.historyManager != null) {
            Rect rect = this.historyManager.undoRect();
            if (rect != null) {
                invalidate(mapDirtyRect(rect));
            } else {
                invalidate();
            }
        }
    }

    /**
     * Derives all per-brush state and rebuilds the brush-sized bitmaps after recycling the old
     * ones. With resetAlpha the stored caller opacity is reapplied; otherwise opacity returns to
     * 1. Example: size 65 with pressureSensitivity 1 gives a pressureRange of 0.5, and a stepRatio
     * of 0.1 gives a spacing of 6.5.
     */
    public void setBrush(BrushSettings brush, boolean resetAlpha) {
        this.brush = brush;
        this.brushShape = brush.shape;
        float size = brush.size;
        this.brushSize = size;
        this.halfSize = size / 2;
        this.pressureRange = brush.pressureSensitivity * size / 130f;
        this.stepSpacing = brush.stepRatio * size;

        this.brushRect.set(0, 0, size, size);

        recycleBrushBitmaps();

        this.brushBitmap = BitmapUtils.createBitmap((int) brushSize, (int) brushSize, Bitmap.Config.ARGB_8888);
        this.stampCanvas.setBitmap(brushBitmap);

        this.strokeBitmap = BitmapUtils.createBitmap((int) brushSize, (int) brushSize, Bitmap.Config.ARGB_8888);
        this.maskCanvas.setBitmap(strokeBitmap);

        brushTextures = new Bitmap[brush.textureIds.length];
        // Example: a 70-pixel brush gets 20 pixels of padding on each side.
        offset = (int) (brushSize / 3.5f);
        for (int i = 0; i < brushTextures.length; i++) {
            brushTextures[i] = loadBrushTexture(getResources(), brush.textureIds[i],
                    (int) brushSize, (int) brushSize, offset);
        }

        this.jitter = brush.hueJitter != 0f || brush.saturationJitter != 0f || brush.valueJitter != 0f;

        float step = brush.offsetScale * brush.size;
        // Clamped so the scaled direction tables are at least one pixel long.
        if (step < 1f) step = 1f;
        for (int i = 0; i < cosTable.length; i++) {
            scaledCos[i] = cosTable[i] * step;
            scaledSin[i] = sinTable[i] * step;
        }

        setDrawingColor(brush.color);

        if (resetAlpha) {
            setDrawingAlpha(baseAlpha);
        } else {
            setDrawingAlpha(1f);
        }

        // Created from brushBitmap's dimensions, so it matches the truncated size.
        stampBitmap = BitmapUtils.createBitmap(brushBitmap.getWidth(), brushBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }


    /**
     * Holds a copy of the view matrix, used for drawing and for mapping dirty rectangles.
     */
    static class MatrixMapper {
        Matrix matrix = new Matrix();
        float[] touchBuffer = new float[2];

        public void applyTo(Canvas canvas) {
            canvas.concat(this.matrix);
        }

        public void mapRect(RectF rect) {
            this.matrix.mapRect(rect);
        }

        /**
         * Returns the coordinates unchanged in a shared two-element buffer, so callers must read
         * the values before the next call.
         */
        public float[] mapPoint(float x, float y) {
            this.touchBuffer[0] = x;
            this.touchBuffer[1] = y;
            return this.touchBuffer;
        }

        public void reset() {
            this.matrix.reset();
        }

        public void setMatrix2(Matrix matrix) {
            this.matrix.set(matrix);
        }
    }
}
