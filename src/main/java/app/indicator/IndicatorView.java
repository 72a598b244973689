package app.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A page indicator whose selection moves by an animation: the animator's fraction, passed through
 * the interpolator, is the state's fraction (AnimationUpdateListener, mode 0).
 */
public class IndicatorView extends View {
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final State state = new State();

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(new AnimationUpdateListener(this, 0));
    }

    public static final class State {
        public float fraction;
    }
}
