package com.ixtafen.color.my;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The pixel-art quick-select row stays shown while it scrolls; once it comes to rest, it fades out
 * after QuickSelectScrollListener.HIDE_DELAY_MS.
 */
public final class QuickSelectScrollListener extends RecyclerView.OnScrollListener {
    public static final long HIDE_DELAY_MS = 1500;

    public final PixelArtActivity activity;

    public QuickSelectScrollListener(PixelArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        activity.handler.removeCallbacks(activity.quickSelectHelper);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.handler.postDelayed(activity.quickSelectHelper, HIDE_DELAY_MS);
        }
    }
}
