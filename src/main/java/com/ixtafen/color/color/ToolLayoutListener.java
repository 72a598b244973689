/*
 * Waits for a tool row's size seek bar to get a width, then styles it once, restores its saved
 * progress and tags it with the tint color it was styled with.
 */
package com.ixtafen.color.color;

import android.view.ViewTreeObserver;

import app.brush2.ToolItem;

public final class ToolLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ToolAdapter adapter;
    public final Color2Fragment$ToolAdapter$VH holder;
    public final ToolItem tool;

    public ToolLayoutListener(Color2Fragment$ToolAdapter$VH holder, ToolAdapter adapter, ToolItem tool) {
        this.adapter = adapter;
        this.holder = holder;
        this.tool = tool;
    }

    @Override
    public void onGlobalLayout() {
        if (holder.size != null && holder.size.getWidth() > 0) {
            // The listener removes itself first so later layout passes don't restyle the bar, and
            // layoutDone stops binding from adding another one.
            holder.size.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            holder.layoutDone = true;
            adapter.styleSeekBar(holder.size);
            float p = tool.progress;
            // Same fallback as binding: non-positive or NaN progress shows the bar at its
            // midpoint.
            if (!(p > 0.0f)) {
                p = 0.5f;
            }
            holder.size.setProgress(Math.round(p * holder.size.getMax()));
            holder.size.setTag(adapter.fragment.tintView.getColor());
        }
    }
}
