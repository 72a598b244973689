/*
 * Handles taps on a pattern cell in two modes: mode 0 for the cell's menu button and any other
 * mode for the image. When the pattern is accessible, the menu button toggles the shared context
 * menu and the image forwards the pattern to the page click handler. When it is not accessible,
 * both modes remember the position on the adapter and show the use-ticket popup.
 * `PageFragment.onComplete` later refreshes that row.
 */
package com.ixtafen.color.page;

import app.dispatch.ActionDispatcher;
import app.dispatch.PageClickHandler;
import com.ixtafen.color.popup.PopupType;
import com.ixtafen.color.widget.ContextMenuManager;

import android.view.View;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.popup.PopupFragment;

public final class PageClickListener implements View.OnClickListener {
  /**
   * Fixed at construction and compared only against 0; any other value takes the image path.
   */
  public final int mode;
  public final PageAdapter adapter;
  public final Pattern pattern;
  public final PageAdapter$ViewHolder holder;
  public final int position;

  public PageClickListener(final PageAdapter adapter, final Pattern pattern, final PageAdapter$ViewHolder holder, final int position, final int mode) {
    this.mode = mode;
    this.adapter = adapter;
    this.pattern = pattern;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(final View view) {
    switch (mode) {
      case 0: {
        // Access is checked with the holder's current adapter position, which counts header rows,
        // unlike the pattern index stored in `position`.
        if (adapter.canAccess(pattern, holder.getAdapterPosition())) {
          View menu = holder.menu;
          PageClickHandler handler = (PageClickHandler) adapter.callback;
          // A menu that is already open is closed instead of being reopened, so a second tap acts
          // as a toggle.
          if (ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
          } else {
            ContextMenuManager.getInstance().toggleContextMenuFromView(menu, 0, new ActionDispatcher(0, handler, pattern));
          }
        } else {
          // Recorded so the row can be refreshed after the ticket flow completes.
          adapter.selectedPosition = position;
          PageClickHandler handler = (PageClickHandler) adapter.callback;
          // Any open context menu is closed first, and that tap does not open the popup.
          if (ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
          } else {
            // The popup's fragment manager comes from the fragment held by the click handler.
            PopupFragment.show(PopupType.USE_TICKET, handler.fragment.getFragmentManager());
          }
        }
        return;
      }
      default: {
        if (adapter.canAccess(pattern, holder.getAdapterPosition())) {
          ((PageClickHandler) adapter.callback).onPageClick(pattern);
        } else {
          adapter.selectedPosition = position;
          PageClickHandler handler = (PageClickHandler) adapter.callback;
          if (ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
          } else {
            PopupFragment.show(PopupType.USE_TICKET, handler.fragment.getFragmentManager());
          }
        }
        return;
      }
    }
  }
}
