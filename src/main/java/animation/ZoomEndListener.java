package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ixtafen.com.createboard.view.CreateBoardView;

/**
 * End of the pixel board's zoom into or out of adjust mode: the board rests at the destination and
 * its scroll limits follow the new scale.
 */
public final class ZoomEndListener extends AnimatorListenerAdapter {
    public final CreateBoardView view;
    public final boolean enteringAdjustMode;
    public final float x, y;

    public ZoomEndListener(CreateBoardView view, boolean enteringAdjustMode, float x, float y) {
        this.view = view;
        this.enteringAdjustMode = enteringAdjustMode;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.targetX = view.translateX = (int) x;
        view.targetY = view.translateY = (int) y;
        view.updateBounds();
        view.computeOverscrollLimits();
        view.invalidate();
    }
}
