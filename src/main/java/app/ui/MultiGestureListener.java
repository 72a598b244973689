/*
 * One gesture listener serves several widgets, picked by mode. Mode 0 turns taps and double taps
 * on a DoubleTapFrameLayout into its two click listeners. Modes 1 and 2 press and release a
 * floating action button together with its label. Mode 3 records a double-tap point on a
 * ScaleDetector, and mode 4 spins a ColorWheel by drag, fling and tap. Any callback a mode does
 * not handle falls through to the SimpleOnGestureListener default. target is cast to the mode's
 * type on every event, so the pair given to the constructor must match.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.paint.ScaleDetector;

import com.ixtafen.color.color.ColorWheel;
import com.ixtafen.color.widget.DoubleTapFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.R;
import com.github.clans.fab.FabTouch;
import com.github.clans.fab.Label;

public final class MultiGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final Object target;
    public MultiGestureListener(Object target, int mode) {
        this.mode = mode; this.target = target; }
    
    @Override
    public boolean onDown(MotionEvent e) {
        switch (mode) {
            case 0:
                return super.onDown(e);
            case 1: {
                int label = R.id.fab_label;
                FloatingActionButton thisButton = ((FloatingActionButton) target);
                // The label is stored as a tag on the button under R.id.fab_label. When present,
                // it is pressed along with the button so both show the touch.
                Label fabLabel = (Label)thisButton.getTag(label);
                if(fabLabel!=null) {
                    FabTouch.down(fabLabel);
                }
                FabTouch.down(thisButton);
                return super.onDown(e);
            }
            case 2:
                FabTouch.down((Label) target);
                // The reverse of mode 1: a touch on the label also presses its button, if
                // FabTouch.fab finds one.
                if(FabTouch.fab((Label) target)!=null) {
                    FabTouch.down(FabTouch.fab((Label) target));
                }
                return super.onDown(e);
            case 3:
                return super.onDown(e);
            case 4: {
                ColorWheel colorWheel = (ColorWheel) target;
                // A touch while the wheel is still flinging or animating stops both at once.
                if (!colorWheel.scroller.isFinished() || colorWheel.rotationAnimator.isRunning()) {
                    colorWheel.scroller.forceFinished(true);
                    colorWheel.rotationAnimator.cancel();
                    if (colorWheel.snapToSlice) {
                        colorWheel.animateToSelected(false);
                    } else {
                        // Resets the rotation base to the selected slot; for example, index 3
                        // gives 135.
                        colorWheel.rotationStart = colorWheel.selectedIndex * 45;
                        if (colorWheel.snapPending && colorWheel.getCurrentColor().color1 == 0) {
                            throw null;
                        }
                        colorWheel.snapPending = false;
                    }
                }
                // Returning true claims the down event for the wheel, whether or not any motion
                // was stopped.
                return true;
            }
        }
        return super.onDown(e);
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (mode) {
            case 0:
                return super.onSingleTapUp(e);
            case 1: {
                int label = R.id.fab_label;
                FloatingActionButton thisButton = ((FloatingActionButton) target);
                Label fabLabel = (Label)thisButton.getTag(label);
                if(fabLabel!=null) {
                    FabTouch.up(fabLabel);
                }
                FabTouch.up(thisButton);
                return super.onSingleTapUp(e);
            }
            case 2:
                FabTouch.up((Label) target);
                if(FabTouch.fab((Label) target)!=null) {
                    FabTouch.up(FabTouch.fab((Label) target));
                }
                return super.onSingleTapUp(e);
            case 4: {
                ColorWheel colorWheel = (ColorWheel) target;
                float centerX = colorWheel.getWidth() / 2f;
                float centerY = colorWheel.getHeight() / 2f;
                // atan2 gives the tap angle from the center in -180..180, with y growing downward.
                // Adding 360 and taking the remainder maps it to 0..360, and subtracting from 270
                // gives the turn. A tap straight above the center gives -90, then 270, then 0; a
                // tap to the right gives 0, then 270.
                float touchAngle = (float) Math.toDegrees(Math.atan2(e.getY() - centerY, e.getX() - centerX));
                float degrees = 270f - (touchAngle + 360.0f) % 360.0f;
                int defaultState = ColorWheel.DEFAULT_STATE;
                
                // A tap within half a segment of the top selects the current color, otherwise the wheel turns to it
                if (Math.abs(degrees) < (360f / (float) colorWheel.colors.length) / 2f) {
                    if (colorWheel.selectOnTap) {
                        colorWheel.getClass();
                        throw null;
                    }
                } else {
                    // snapPending records whether the turn should end in a selection. It is set
                    // before rotation is advanced by degrees and passed to updateRotation.
                    colorWheel.snapPending = colorWheel.selectOnTap;
                    colorWheel.updateRotation(colorWheel.rotation += degrees, false);
                }
                return true;
            }
        }
        return super.onSingleTapUp(e);
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (mode) {
            case 0: {
                DoubleTapFrameLayout frameLayout = (DoubleTapFrameLayout) target;
                // The double-tap listener is optional; when it is null, the gesture is still
                // consumed by returning true.
                View.OnClickListener doubleTapListener = frameLayout.doubleTapListener;
                if (doubleTapListener != null) {
                    doubleTapListener.onClick(frameLayout);
                }
                return true;
            }
            case 3:
                ScaleDetector scaleDetector = (ScaleDetector) target;
                scaleDetector.setStartX(e.getX());
                scaleDetector.setStartY(e.getY());
                // Stores the double-tap point as the detector's start and sets its state to 1.
                scaleDetector.setState(1);
                return true;
        }
        return super.onDoubleTap(e);
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (mode) {
            case 0: {
                DoubleTapFrameLayout frameLayout = (DoubleTapFrameLayout) target;
                View.OnClickListener onClickListener = frameLayout.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(frameLayout);
                }
                // Returns false after calling the click listener, unlike the double-tap path,
                // which returns true.
                return false;
            }
        }
        return super.onSingleTapConfirmed(e);
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (mode) {
            case 4: {
                float x = e2.getX() - ((ColorWheel)target).wheelBounds.centerX();
                float y = e2.getY() - ((ColorWheel)target).wheelBounds.centerY();
                // f is the length of this scroll step; the sign below decides which way the step
                // turns the wheel.
                float f = (float) Math.sqrt((distanceX * distanceX) + (distanceY * distanceY));
                // Sign of the cross product gives the turning direction around the wheel center
                float signum = Math.signum((x * distanceY) + (-y * distanceX)) * f;
                ColorWheel colorWheel = (ColorWheel)target;
                // The step is cut to an int before dividing by 1.8. So a 9 px step turns the wheel
                // 5 degrees, and any step under 1 px does not turn it at all.
                colorWheel.setWheelRotation(colorWheel.getWheelRotation() - (((int) signum) / 1.8f));
                return true;
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         switch (mode) {
            case 4: {
                float x = e2.getX() - ((ColorWheel)target).wheelBounds.centerX();
                float y = e2.getY() - ((ColorWheel)target).wheelBounds.centerY();
                // Uses the same sign rule as onScroll, applied to the fling speed. The scroller
                // flings along y from the current rotation with that speed over 1.8 and no bounds.
                // The animator then gets the scroller's duration, so it runs exactly as long as
                // the fling.
                float s = (float) Math.sqrt((velocityX * velocityX) + (velocityY * velocityY));
                float signs = Math.signum((x * velocityY) + (-y * velocityX)) * s;
                ((ColorWheel)target).scroller.fling(0, (int) ((ColorWheel)target).getWheelRotation(), 0, (int) (signs / 1.8f), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                ((ColorWheel)target).valueAnimator.setDuration(((ColorWheel)target).scroller.getDuration());
                ((ColorWheel)target).valueAnimator.start();
                return true;
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
