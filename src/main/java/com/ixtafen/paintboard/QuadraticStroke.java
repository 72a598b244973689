/*
 * Smooths touch points into a chain of quadratic curves and keeps the numbers BrushStroke uses to
 * space spots. Each call curves, with the previous point as control, to the midpoint between it
 * and the new one. segmentLengths and segmentWidths track cumulative path length and averaged time
 * at those joints.
 */
package com.ixtafen.paintboard;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

public final class QuadraticStroke extends BrushStroke {
    public final PaintBoard board;
    /**
     * Indexes 0 to 2 are the three control values BrushStroke solves over; index 3 is the path
     * length at the previous call.
     */
    public final float[] segmentLengths;
    /**
     * Same layout as segmentLengths, holding averaged event times instead of lengths.
     */
    public final float[] segmentWidths;
    public final PointF lastPoint;
    public final float[] posTan;
    public final Path path;
    /**
     * Holds the previous call's event time in milliseconds.
     */
    public float previousWidth;
    public float travelled;
    public final PathMeasure pathMeasure;
    public final float[] sample;

    public QuadraticStroke(PaintBoard board, Matrix matrix) {
        this.board = board;
        this.mapBuf = new float[2];
        this.recentPoints = new PointF[]{new PointF(), new PointF()};
        this.matrix = matrix;
        this.segmentLengths = new float[4];
        this.segmentWidths = new float[4];
        this.lastPoint = new PointF();
        this.posTan = new float[2];
        this.path = new Path();
        this.pathMeasure = new PathMeasure();
        this.sample = new float[3];
    }

    @Override
    public final void drawSegment(float x, float y, long millis, boolean line) {
        PointF last = this.lastPoint;
        // A repeated point adds no curve and leaves all state unchanged.
        if (Float.compare(last.x, x) != 0 || Float.compare(last.y, y) != 0) {
            float lastX = last.x;
            float lastY = last.y;
            Path path = this.path;
            path.quadTo(lastX, lastY, (last.x + x) / 2.0F, (last.y + y) / 2.0F);
            last.set(x, y);
            PathMeasure measure = this.pathMeasure;
            measure.setPath(path, false);
            float length = measure.getLength();
            float previous = this.previousWidth;
            float current = millis;
            // Time at the segment joint, halfway between the previous and current events.
            float average = (current + previous) / 2.0F;
            float[] lengths = this.segmentLengths;
            float[] widths = this.segmentWidths;
            if (line) {
                // The first move seeds a ramp from zero: lengths 0, L/4 and L/2. Later moves shift
                // the previous end to the start and use the last length as control.
                if (lengths[2] == 0.0F) {
                    lengths[0] = 0.0F;
                    lengths[1] = length / 4.0F;
                    lengths[2] = length / 2.0F;
                    widths[0] = 0.0F;
                    widths[1] = average / 4.0F;
                    widths[2] = average / 2.0F;
                } else {
                    lengths[0] = lengths[2];
                    float prevLength = lengths[3];
                    lengths[1] = prevLength;
                    lengths[2] = (prevLength + length) / 2.0F;
                    widths[0] = widths[2];
                    float prevWidth = widths[3];
                    widths[1] = prevWidth;
                    widths[2] = (prevWidth + average) / 2.0F;
                }

                lengths[3] = length;
                widths[3] = average;
                super.drawSegment(x, y, millis, true);
            } else {
                // The up event closes the curve at the full path length, so the remaining tail
                // gets spots too.
                lengths[0] = lengths[2];
                lengths[1] = lengths[3];
                lengths[2] = length;
                widths[0] = widths[2];
                widths[1] = widths[3];
                widths[2] = previous;
                super.drawSegment(x, y, (long) previous, false);
            }

            this.previousWidth = current;
        }
    }
}
