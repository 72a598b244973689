/*
 * Stops parent views from taking over the gesture while a tool item is touched, releases them when
 * the touch ends, and never consumes the event.
 */
package com.ixtafen.color.color;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class ToolTouchListener implements View.OnTouchListener {
  public final Color2Fragment$ToolAdapter$VH holder;

  public ToolTouchListener(Color2Fragment$ToolAdapter$VH holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // keep parents from intercepting while the item is pressed or dragged
    switch (event.getAction()) {
      // Action codes 0 and 2 are ACTION_DOWN and ACTION_MOVE; 1 and 3 are ACTION_UP and
      // ACTION_CANCEL.
      case 0:
      case 2:
        ((ViewGroup)holder.itemView).requestDisallowInterceptTouchEvent(true);
        break;
      case 1:
      case 3:
        ((ViewGroup)holder.itemView).requestDisallowInterceptTouchEvent(false);
        break;
    }
    return false;
  }
}
