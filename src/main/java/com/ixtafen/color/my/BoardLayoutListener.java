package com.ixtafen.color.my;

import android.view.ViewTreeObserver;

/** Once a new pixel board is laid out, the selected colour is pushed back to it (ActivityRunnable mode 3). */
public final class BoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PixelArtActivity activity;

    public BoardLayoutListener(PixelArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.createBoardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.createBoardView.post(new ActivityRunnable(this, 3));
    }
}
