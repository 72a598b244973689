package feedbackanim;

import android.animation.ValueAnimator;

import com.ixtafen.feedback.view.FeedbackAnimView;

/**
 * Moves one stage of FeedbackAnimView's result drawing: kind 0 the circle, 1 and 2 the two cross
 * strokes, 3 the check mark. Each frame redraws the view.
 */
public final class AnimatorUpdateCallback implements ValueAnimator.AnimatorUpdateListener {
    public final FeedbackAnimView view;
    public final int kind;

    public AnimatorUpdateCallback(FeedbackAnimView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 0: view.circleProgress = value; break;
            case 1: view.crossProgress1 = value; break;
            case 2: view.crossProgress2 = value; break;
            default: view.checkProgress = value; break;
        }
        view.invalidate();
    }
}
