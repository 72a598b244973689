/*
 * Decides whether a touch stays a tap or press. A down schedules message 0 on handler for after
 * the tap and long-press timeouts, and a move beyond touch slop cancels it and invalidates the
 * board's line area. Up or cancel resets the state, and mapPoint maps points through transform for
 * the board.
 */
package com.ixtafen.paintboard;

import animation.ViewHandler;

import android.graphics.Matrix;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class GestureHandler implements TouchHandler {
    public static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final int touchSlopSquared;
    public final ViewHandler handler;
    public boolean consumed;
    public boolean tapPending;
    /**
     * -10000 marks no active touch and is restored on up or cancel.
     */
    public float currentX;
    public float downX;

    public float downY;
    public final float[] mapIn;
    public final float[] mapOut;
    public final Matrix matrix;
    public final Matrix transform;
    public final TransformState scaleState;

    public GestureHandler(PaintBoard board) {
        this.currentX = -10000.0F;
        this.handler = new ViewHandler(this, 1);
        this.mapIn = new float[2];
        this.mapOut = new float[2];
        this.matrix = new Matrix();
        this.transform = new Matrix();
        TransformState state = new TransformState();
        state.translateX = 0.0F;
        state.translateY = 0.0F;
        state.scale = 1.0F;
        this.scaleState = state;
        int touchSlop = ViewConfiguration.get(board.getContext()).getScaledTouchSlop();
        this.touchSlopSquared = touchSlop * touchSlop;
    }

    /**
     * Returns the shared mapOut array, which the next call overwrites, so callers must read or
     * copy it first.
     */
    public final float[] mapPoint(float x, float y) {
        float[] in = this.mapIn;
        in[0] = x;
        in[1] = y;
        Matrix transform = this.transform;
        float[] out = this.mapOut;
        transform.mapPoints(out, in);
        return out;

    }

    @Override
    public final boolean handleTouch(int action, MotionEvent event) {
        this.currentX = event.getX();
        float y = event.getY();
        Handler handler = this.handler;
        if (action != 0) {
            if (action != 1) {
                // Squared distances avoid a square root. Example: a slop of 8 gives 64, so a move
                // of (5,6), squared 61, keeps the tap pending.
                if (action == 2 && !this.consumed && this.tapPending) {
                    int dx = (int) (this.currentX - this.downX);
                    int dy = (int) (y - this.downY);
                    if (dy * dy + dx * dx > this.touchSlopSquared) {
                        this.tapPending = false;
                        handler.removeMessages(0);
                        PaintBoard board = ((BoardGestureHandler) this).board;
                        board.invalidate(board.lineDirtyRect);
                    }
                }
            }
        } else if (!this.consumed) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.tapPending = true;
            handler.removeMessages(0);
            // Down time and the message time share the uptimeMillis clock; with timeouts of 100
            // and 500 ms, for example, it fires 600 ms after the down.
            handler.sendEmptyMessageAtTime(0, event.getDownTime() + (long) tapTimeout + (long) longPressTimeout);
        }

        // The returned value is read before up or cancel clears it.
        boolean consumed = this.consumed;
        if (action == 1 || action == 3) {
            this.consumed = false;
            handler.removeMessages(0);
            this.tapPending = false;
            this.currentX = -10000.0F;
        }
        return consumed;
    }
}
