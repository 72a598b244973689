package animation;

import android.view.ViewTreeObserver;

import ixtafen.com.createboard.view.CreateBoardView;

/**
 * Once the pixel board is laid out after its data was set (kind 1), its bounds and scroll limits
 * are computed for the restored scale and translation.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CreateBoardView view;
    public final int kind;

    public LayoutListener(CreateBoardView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.updateBounds();
        view.computeOverscrollLimits();
        view.invalidate();
    }
}
