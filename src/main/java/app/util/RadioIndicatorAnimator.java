/*
 * Moves an indicator view along x with the animator's value and checks the radio buttons one by
 * one as the animation advances.
 */
package app.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RadioButton;

public final class RadioIndicatorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final View target;
    public final RadioButton[] buttons;
    public int lastIndex;

    public RadioIndicatorAnimator(View view, RadioButton[] array) {
        this.target = view;
        this.buttons =array;
        this.lastIndex=-1;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = valueAnimator.getAnimatedFraction();
        float fAsFloat = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.target.setX(fAsFloat);
        // Index of the last button to check. With 4 buttons and fraction 0.5, round(2.0) - 1 = 1,
        // so buttons 0 and 1 are checked; fraction 0 gives -1 and leaves every button unchecked.
        int iRound = Math.round(((float) this.buttons.length) * f) - 1;
        // lastIndex starts at -1, so the buttons are touched only when the index changes.
        if(iRound != this.lastIndex) {
            this.lastIndex = iRound;
            for(int i = 0; i < this.buttons.length; i++) {
                this.buttons[i].setChecked(i <= iRound);
            }
        }
    }
}
