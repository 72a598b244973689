/*
 * Turns touch events into evenly spaced brush spots along a smoothed path. onTouchEvent maps each
 * point through matrix and passes it to drawSegment. QuadraticStroke extends the path and fills
 * segmentLengths and segmentWidths, then this class's drawSegment walks the new length, estimating
 * speed at each sample and adding spots to the board. The base methods cast this to
 * QuadraticStroke, so they only work on one. A gesture must begin with a down event, which resets
 * the per-stroke state.
 */
package com.ixtafen.paintboard;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.Arrays;

public abstract class BrushStroke {
    public float[] mapBuf;
    /**
     * Last two raw, unmapped move positions, oldest first; the up handler extends the line in
     * their direction.
     */
    public PointF[] recentPoints;
    public Matrix matrix;


    /**
     * Places spots from travelled up to segmentLengths[2], taking positions from pathMeasure
     * rather than the arguments; openLine and closeLine bracket each call's spots.
     */
    public void drawSegment(float x, float y, long millis, boolean line) {
        QuadraticStroke stroke = (QuadraticStroke) this;
        PaintBoard board = stroke.board;
        Brush brush = board.brush;
        board.openLine();
        float[] segmentLengths = stroke.segmentLengths, segmentWidths = stroke.segmentWidths;
        for (float travelled = stroke.travelled; segmentLengths[2] != 0.0F && travelled <= stroke.segmentLengths[2]; travelled = stroke.travelled) {
            PathMeasure pathMeasure = stroke.pathMeasure;
            float[] posTan = stroke.posTan;
            pathMeasure.getPosTan(travelled, posTan, null);
            float[] sample = stroke.sample;
            sample[0] = posTan[0];
            sample[1] = posTan[1];
            float length0 = segmentLengths[0];
            float length1 = segmentLengths[1];
            float length2 = segmentLengths[2];
            float width0 = segmentWidths[0];
            float width1 = segmentWidths[1];
            float width2 = segmentWidths[2];
            float lengthCurve = (length0 - length1 * 2.0F + length2);
            float lengthSlope = (length0 - length1);
            float offset = (length0 - travelled);
            // curve parameter at the travelled distance
            float t;
            // Solves L0(1-t)^2 + 2L1 t(1-t) + L2 t^2 = travelled, using the linear form when the
            // t^2 term vanishes. Example: lengths (0,5,10) and travelled 4 give t = -4/(2*-5) =
            // 0.4.
            if (lengthCurve == 0.0F) {
                t = offset / (2.0F * lengthSlope);
            } else {
                t = (float) ((Math.sqrt((lengthSlope * lengthSlope) - (offset * lengthCurve)) + lengthSlope) / lengthCurve);
            }
            // Ratio of the length curve's slope to the width curve's slope at t; since widths hold
            // averaged event times, this is distance per millisecond. Example: widths (0,10,20)
            // with the lengths above give 5/10 = 0.5.
            float speed = (lengthCurve * t - lengthSlope) / (((width0 - 2.0F * width1 + width2) * t) - (width0 - width1));
            sample[2] = speed;

            x = sample[0];
            y = sample[1];

            float sizeRate = 1.0f;
            float alphaRate = 1.0f;

            // Normalized speed is capped at 1 by maxVelocityScale, and both rates are derived from
            // 1 minus it; without lineEndSpeedLength, spots keep full size and alpha.
            if (brush.lineEndSpeedLength > 0f) {
                speed = speed > board.maxVelocityScale ? 1f : speed / board.maxVelocityScale;
                sizeRate = android.support.v4.media.session.JoinHelpers.scaledDiffPlus(1.0f, brush.lineEndSizeScale, (1 - speed), brush.lineEndSizeScale);
                alphaRate = android.support.v4.media.session.JoinHelpers.scaledDiffPlus(1.0f, brush.lineEndAlphaScale, (1 - speed), brush.lineEndAlphaScale);
            }
            // No spot is placed at distance 0, so the stroke's start point itself is skipped.
            if (stroke.travelled > 0) {
                board.currentSpotCount++;
                float[] spot = board.gestureTouchHandler.mapPoint(x, y);
                board.addSpot(spot[0], spot[1], sizeRate, alphaRate);
            }
            stroke.travelled += board.spacing * sizeRate;
        }
        board.closeLine();
    }

    public final void mapPoint(float x, float y) {
        float[] buf = this.mapBuf;
        buf[0] = x;
        buf[1] = y;
        this.matrix.mapPoints(buf, buf);
    }

    /**
     * Actions 0, 1 and 2 are MotionEvent down, up and move, and others are ignored; time counts
     * milliseconds since the down.
     */
    public void onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        long time = e.getEventTime() - e.getDownTime();
        int action = e.getActionMasked();
        PointF[] recentPoints = this.recentPoints;
        float[] mapBuf = this.mapBuf;
        switch (action) {
            case 1: {
                mapPoint(x, y);
                drawSegment(mapBuf[0], mapBuf[1], time, false);
                QuadraticStroke stroke = (QuadraticStroke) this;
                PaintBoard board = stroke.board;
                PointF c1, c2;
                board.touchUp = true;
                // Three synthetic moves step away from the previous raw point past the last one, d
                // apart, where d is 1/140 of the merged layer width. Example: a width of 1400
                // gives points 0, 10 and 20 pixels out.
                if (board.brush.headTail) {
                    c1 = new PointF(recentPoints[1].x, recentPoints[1].y);
                    c2 = recentPoints[0];
                    float ndx = c1.x - c2.x;
                    float ndy = c1.y - c2.y;
                    float currentHypot = ((float) Math.hypot(ndx, ndy));
                    float d = board.mergedLayerBitmap.getWidth() / 140.0f;
                    float IncX = ndx / currentHypot * d;
                    float IncY = ndy / currentHypot * d;
                    for (int i = 0; i < 3; ++i) {
                        stroke.onTouchEvent(MotionEvent.obtain(0L, 0L, 2, c1.x + IncX * i, c1.y + IncY * i, 0));
                    }
                }
                board.endLineThread();
                board.destLineThread();
                break;
            }
            case 0: {
                recentPoints[0].set(0.0f, 0.0f);
                recentPoints[1].set(0.0f, 0.0f);
                mapPoint(x, y);
                x = mapBuf[0];
                y = mapBuf[1];
                QuadraticStroke stroke = (QuadraticStroke) this;
                Path path = stroke.path;
                path.reset();
                path.moveTo(x, y);
                stroke.lastPoint.set(x, y);
                Arrays.fill(stroke.segmentLengths, 0.0f);
                Arrays.fill(stroke.segmentWidths, 0.0f);
                stroke.previousWidth = 0.0f;
                stroke.travelled = 0.0f;
                Arrays.fill(stroke.sample, 0.0f);
                PaintBoard board = stroke.board;
                board.moveToThread(x, y);
                board.touchUp = false;
                break;
            }
            case 2: {
                int historySize = e.getHistorySize();
                // Batched historical samples are drawn first, oldest first, so no intermediate
                // point is lost.
                for (int i = 0; i < historySize; ++i) {
                    mapPoint(e.getHistoricalX(i), e.getHistoricalY(i));
                    drawSegment(mapBuf[0], mapBuf[1], e.getHistoricalEventTime(i) - e.getDownTime(), true);
                }
                mapPoint(x, y);
                drawSegment(mapBuf[0], mapBuf[1], time, true);
                recentPoints[0].set(recentPoints[1]);
                recentPoints[1].set(e.getX(), e.getY());
                break;
            }
        }
    }


}
