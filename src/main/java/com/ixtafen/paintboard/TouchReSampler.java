/*
 * Turns touch input into path callbacks in drawing coordinates. onTouchEvent maps each screen
 * point through invert into point, then routes down, move and up events to startPath, addToPath
 * and endPath, which by default call the abstract onTouchDown, onTouchMove and onTouchUp. feedXYT
 * replays a recorded stroke through the same three steps.
 */
package com.ixtafen.paintboard;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

public abstract class TouchReSampler {
    /**
     * Applied in place to every incoming coordinate before it reaches the path callbacks.
     */
    public Matrix invert;

    /**
     * The two most recent raw, unmapped positions of the current event for move events, older
     * first.
     */
    public PointF[] lastMovePoints = new PointF[2];
    {
        lastMovePoints[0] = new PointF();
        lastMovePoints[1] = new PointF();
    }

    public TouchReSampler(Matrix matrix) {
        this.invert = matrix;
    }

    /**
     * The default ignores z and widens t to float.
     */
    public void addToPath(float x, float y, long t, boolean z) {
        onTouchMove(x, y, t);
    }

    public void endPath() {
        onTouchUp();
    }

    /**
     * xyt is flat x, y, t triples, so its length must be a positive multiple of three. For length
     * 9 the loop adds triples at 3 and 6, ends at i = 9, steps back to 6, and adds that last
     * triple again with z false. For length 3 the start point itself is added once more.
     */
    public void feedXYT(float[] xyt) {
        startPath(xyt[0], xyt[1], (long) xyt[2]);
        int i;
        for (i = 3; i < xyt.length; i += 3) {
            addToPath(xyt[i], xyt[i + 1], (long) xyt[i + 2], true);
        }
        i -= 3;
        addToPath(xyt[i], xyt[i + 1], (long) xyt[i + 2], false);
        endPath();
    }

    public boolean getXYVAtDistance(float f, float[] fArr) {
        return false;
    }

    public abstract void onTouchDown(float x, float y);

    public void onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Times are milliseconds since the down event.
        long t = motionEvent.getEventTime() - motionEvent.getDownTime();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateMapPointF(x, y);
                startPath(point[0], point[1], t);
                break;
            case MotionEvent.ACTION_MOVE:
                // Samples batched into this event are replayed oldest first before the current
                // one, so no intermediate point is lost.
                for (int i = 0; i < motionEvent.getHistorySize(); i++) {
                    updateMapPointF(motionEvent.getHistoricalX(i), motionEvent.getHistoricalY(i));
                    addToPath(point[0], point[1], motionEvent.getHistoricalEventTime(i) - motionEvent.getDownTime(), true);
                }
                updateMapPointF(x, y);
                addToPath(point[0], point[1], t, true);
                lastMovePoints[0].set(lastMovePoints[1]);
                lastMovePoints[1].set(motionEvent.getX(), motionEvent.getY());
                break;
            case MotionEvent.ACTION_UP:
                updateMapPointF(x, y);
                addToPath(point[0], point[1], t, false);
                endPath();
                break;
        }
    }

    public abstract void onTouchMove(float x, float y, float t);

    public abstract void onTouchUp();

    public void startPath(float x, float y, long t) {
        onTouchDown(x, y);
    }

    /**
     * Overwritten by every mapping, so values must be read before the next update.
     */
    public float[] point = new float[2];

    private void updateMapPointF(float x, float y) {
        point[0] = x;
        point[1] = y;
        invert.mapPoints(point, point);
    }
}
