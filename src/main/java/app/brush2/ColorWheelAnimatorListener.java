/*
 * Acts only when a color wheel animation ends: it sets the wheel's rotation start from the
 * selected slot and clears the pending-snap flag. The other three animator callbacks do nothing.
 */
package app.brush2;

import android.animation.Animator;

import com.ixtafen.color.color.ColorWheel;

public final class ColorWheelAnimatorListener implements Animator.AnimatorListener {
    public final ColorWheel colorWheel;

    public ColorWheelAnimatorListener(ColorWheel colorWheel) {
        this.colorWheel = colorWheel;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // no-op
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ColorWheel cw = this.colorWheel;
        // Each slot step adds 45, so selected index 3 gives a rotation start of 135.
        cw.rotationStart = cw.selectedIndex * 45;

        if (cw.snapPending && cw.getCurrentColor().color1 == 0) {
            throw null;
        }
        cw.snapPending = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // no-op
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // no-op
    }
}
