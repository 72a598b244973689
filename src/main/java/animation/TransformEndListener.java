package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ixtafen.com.createboard.view.CreateBoardView;

/**
 * End of CreateBoardView.animateTo: the scroll limits follow the new scale and translation.
 * fromHistory marks a move made by undo or redo.
 */
public final class TransformEndListener extends AnimatorListenerAdapter {
    public final CreateBoardView view;
    public final boolean fromHistory;

    public TransformEndListener(CreateBoardView view, boolean fromHistory) {
        this.view = view;
        this.fromHistory = fromHistory;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.updateBounds();
        view.computeOverscrollLimits();
        view.invalidate();
    }
}
