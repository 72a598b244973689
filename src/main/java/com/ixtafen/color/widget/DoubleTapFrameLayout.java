/*
 * Frame layout that tells single taps from double taps with a GestureDetector and sends each kind
 * to its own listener. setOnClickListener is overridden to store the listener here, so a plain
 * click fires only after a double tap has been ruled out.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoubleTapFrameLayout extends FrameLayout {
    private GestureDetector gestureDetector;

    public View.OnClickListener clickListener;
    public View.OnClickListener doubleTapListener;



    public DoubleTapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new DoubleTapGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the gesture from its first down, which the detector needs in order
        // to see both taps of a double tap.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Not passed to super, so View's own click handling never calls this listener.
        clickListener = l;
    }

    public void setOnDoubleTapListener(OnClickListener l) {
        doubleTapListener = l;
    }

    private class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Passes the layout itself as the clicked view.
            if (doubleTapListener != null) {
                doubleTapListener.onClick(DoubleTapFrameLayout.this);
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (clickListener != null) {
                clickListener.onClick(DoubleTapFrameLayout.this);
            }
            return false;
        }
    }
}
