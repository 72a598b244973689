package com.ixtafen.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a view as a rectangle with corners rounded by the given radius in dp.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    public final int radiusDp;

    public RoundOutlineProvider(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
