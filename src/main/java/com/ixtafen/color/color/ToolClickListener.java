/*
 * Handles a tap on a tool in the tools list. Badges 2 and 3 open other screens. Any other tool
 * toggles selection within the adapter, which tracks a single selectedHolder: the previous holder
 * is deselected and its size control hidden, the tapped one flips, and the brush size and style
 * are sent to the fragment.
 */
package com.ixtafen.color.color;

import android.view.View;

public final class ToolClickListener implements View.OnClickListener {
  public final ToolAdapter adapter;
  public final app.brush2.ToolItem item;
  public final Color2Fragment$ToolAdapter$VH holder;

  public ToolClickListener(Color2Fragment$ToolAdapter$VH holder, ToolAdapter adapter, app.brush2.ToolItem item) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    ToolAdapter adapter = this.adapter;
    final app.brush2.ToolItem tool = item;
    // Badge 2 opens the more-tools sheet and badge 3 opens premium. Any other badge selects a brush.
    if (tool.badge == 2) {
      adapter.fragment.moreToolPage = holder.getBindingAdapterPosition();
      adapter.fragment.showMoreToolSheet(true);
    } else if (tool.badge == 3) {
      com.ixtafen.color.Premium2Activity.start(v.getContext());
    } else {
      // The holder's prior selected state decides the toggle, so tapping the tool that is already
      // selected deselects it and leaves selectedHolder null.
      boolean beenSelected = holder.itemView.isSelected();
      if (adapter.selectedHolder != null) {
        adapter.selectedHolder.size.setVisibility(android.view.View.GONE);
        adapter.selectedHolder.itemView.setSelected(false);
        adapter.selectedHolder.im.setSelected(false);
        // A holder with badge level 2 or 3 keeps its own badge icon, and any other holder reverts
        // to the icon at index 0.
        if (adapter.selectedHolder.badgeLevel != 2 && adapter.selectedHolder.badgeLevel != 3) {
          adapter.selectedHolder.badge.setImageResource(adapter.badgeIcons[0]);
        }
      }
      holder.im.setSelected(!beenSelected);
      // badgeIcons is indexed by the tool's badge, so it must be longer than the largest badge.
      holder.badge.setImageResource(adapter.badgeIcons[tool.badge]);
      // Only resizable tools change the row's selected state and show the size control.
      if (tool.resizable) {
        holder.itemView.setSelected(!beenSelected);
        holder.size.setVisibility(beenSelected ? android.view.View.GONE : android.view.View.VISIBLE);
      }
      adapter.selectedHolder = beenSelected ? null : holder;
      // A tool size of zero or less falls back to 0.5, e.g. size 0 sends 0.5 to both the fragment
      // and the tint view.
      adapter.fragment.onBrushSelected(tool.size > 0F ? tool.size : 0.5F, tool.brushStyle);
      adapter.fragment.tintView.setDrawingScaledSize(tool.size > 0F ? tool.size : 0.5F);
      adapter.selectedIndex = holder.getBindingAdapterPosition();
    }
  }
}
