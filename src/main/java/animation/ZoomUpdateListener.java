package animation;

import android.animation.ValueAnimator;

import ixtafen.com.createboard.view.CreateBoardView;

/**
 * Frames of the pixel board's zoom into or out of adjust mode. The animated value runs from 1 to
 * 0, the part of the way still left: scale and translation approach their destinations.
 */
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CreateBoardView view;
    public final float destScale, scaleDelta, x, dx, y, dy;

    public ZoomUpdateListener(CreateBoardView view, float destScale, float scaleDelta, float x, float dx, float y, float dy) {
        this.view = view;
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
        view.scale = destScale - scaleDelta * left;
        view.targetX = view.translateX = (int) (x - dx * left);
        view.targetY = view.translateY = (int) (y - dy * left);
        view.updateBounds();
        view.invalidate();
    }
}
