/*
 * When the tools list stops scrolling, shows a floating icon of the selected tool if that tool
 * lies outside the visible range, and hides the icon otherwise.
 */
package com.ixtafen.color.color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brush2.ToolItem;

public final class ToolScrollListener extends RecyclerView.OnScrollListener {
  public final LinearLayoutManager layoutManager;

  public ToolScrollListener(final Color2Fragment fragment, LinearLayoutManager manager) {
    this.fragment = fragment;
    layoutManager = manager;
  }
  public final Color2Fragment fragment;

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once per settled scroll.
    if (newState == 0) {
      Color2Fragment f = fragment;
      int selectedIndex = f.toolsAdapter.selectedIndex;
      int firstVisible = layoutManager.findFirstVisibleItemPosition();
      int lastVisible = layoutManager.findLastVisibleItemPosition();
      // show the selected tool's icon once it has scrolled out of view
      boolean visible = selectedIndex < firstVisible
          || (lastVisible != RecyclerView.NO_POSITION && selectedIndex > lastVisible);
      // For example, with items 3 to 8 visible and tool 10 selected, 10 > 8, so the icon shows; a
      // last position of NO_POSITION never counts as past the end.
      if (visible) {
        ToolAdapter ta = f.toolsAdapter;
        ToolItem currentTool = ta.tools.get(ta.selectedIndex);
        f.icon.setImageResource(currentTool.iconRes);
      }
      f.iconContainer.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
}
