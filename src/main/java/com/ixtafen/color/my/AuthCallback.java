package com.ixtafen.color.my;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The free-draw quick-select row (the name the code gives it): it stays shown while it scrolls and
 * fades out after QuickSelectScrollListener.HIDE_DELAY_MS once at rest.
 */
public final class AuthCallback extends RecyclerView.OnScrollListener {
    public final FreeDrawActivity activity;

    public AuthCallback(FreeDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        activity.handler.removeCallbacks(activity.quickSelectHelper);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.handler.postDelayed(activity.quickSelectHelper, QuickSelectScrollListener.HIDE_DELAY_MS);
        }
    }
}
