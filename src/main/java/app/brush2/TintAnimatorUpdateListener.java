/*
 * Applies an animator's current value to a TintView on each update and then invalidates the view
 * so it redraws. Kind 0 animates the cursor radius, and every other kind animates the alpha of the
 * color paint.
 */
package app.brush2;

import android.animation.ValueAnimator;

import com.ixtafen.color.color.TintView;

public final class TintAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TintView view;
    public final int kind;

    public TintAnimatorUpdateListener(TintView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        var target = this.view;
        switch (this.kind) {
            case 0:
                {
                    float size = TintView.cursorSize;
                    target.getClass();
                    // Kind 0 expects a Float-valued animator; any other value type fails the cast.
                    target.cursorRadius = (float) (Float) animation.getAnimatedValue();
                    target.invalidate();
                    break;
                }
            default:
                {
                    // Other kinds expect an Integer animator. Paint alpha runs from 0 to 255, so
                    // ValueAnimator.ofInt(0, 255) gives a full fade-in.
                    target.colorPaint.setAlpha((Integer) animation.getAnimatedValue());
                    target.invalidate();
                    break;
                }
        }
    }
}
