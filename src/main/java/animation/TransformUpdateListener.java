package animation;

import android.animation.ValueAnimator;

import ixtafen.com.createboard.view.CreateBoardView;

/**
 * Frames of the pixel board's move to a translation and scale (CreateBoardView.animateTo). The
 * animated value runs from 1 to 0, the part of the way still left.
 */
public final class TransformUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CreateBoardView view;
    public final boolean sameScale;
    public final float destScale, scaleDelta, x, dx, y, dy;

    public TransformUpdateListener(CreateBoardView view, boolean sameScale, float destScale, float scaleDelta,
                                   float x, float dx, float y, float dy) {
        this.view = view;
        this.sameScale = sameScale;
        this.destScale = destScale;
        this.scaleDelta = scaleDelta;
        this.x = x;
        this.dx = dx;
        this.y = y;
        this.dy = dy;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float left = (Float) animation.getAnimatedValue();
        if (!sameScale) {
            view.scale = destScale - scaleDelta * left;
            view.updateBounds();
        }
        view.targetX = view.translateX = (int) (x - dx * left);
        view.targetY = view.translateY = (int) (y - dy * left);
        view.invalidate();
    }
}
