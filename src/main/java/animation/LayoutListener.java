package animation;

import android.view.ViewTreeObserver;

import ixtafen.com.createboard.view.CreateBoardView;

/**
 * Once the pixel board is laid out, it takes its size and zoom levels (a cell size in pixels: the
 * fit, the grid's thresholds, the pinch limits). A new board (kind 0) starts fitted and centred; a
 * restored one (kind 1) keeps its scale and translation. Then its bounds and scroll limits are
 * computed.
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
        int width = view.viewWidth = view.getWidth();
        int height = view.viewHeight = view.getHeight();
        view.fitScale = Math.min(width / (float) view.columns, height / (float) view.rows);
        view.gridFullZoom = width / 16;
        view.gridMinZoom = width / 32;
        view.maxSettleScale = width / 8;
        view.maxScale = width / 6;
        view.minScale = (int) (view.fitScale / 2);
        if (kind == 0) {
            view.scale = view.fitScale;
            view.targetX = view.translateX = (int) ((width - view.columns * view.scale) / 2);
            view.targetY = view.translateY = (int) ((height - view.rows * view.scale) / 2);
        }
        view.updateBounds();
        view.computeOverscrollLimits();
        view.invalidate();
    }
}
