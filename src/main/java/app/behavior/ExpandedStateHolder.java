package app.behavior;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

// Holds the expanded state of an expandable view and restores it from a Bundle.
public final class ExpandedStateHolder {
  public boolean expanded = false;
  public int expandedComponentId = 0;
  public final View anchorView;

  /**
   * The argument is cast to View, so it must be a View subclass.
   */
  public ExpandedStateHolder(Brush view) {
    anchorView = (View) view;
  }

  public void onRestoreInstanceState(@NonNull Bundle bundle) {
    // Missing keys restore as collapsed with component id 0.
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentId = bundle.getInt("expandedComponentIdHint", 0);
    if (expanded) {
      // Let views depending on this one update for the restored state.
      View v = anchorView;
      android.view.ViewParent parent = v.getParent();
      // Outside a CoordinatorLayout, no dependent views are notified.
      if (parent instanceof CoordinatorLayout) {
        ((CoordinatorLayout) parent).dispatchDependentViewsChanged(v);
      }
    }
  }
}
