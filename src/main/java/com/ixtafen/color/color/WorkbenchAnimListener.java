/*
 * Removes itself from the workbench's view animator once an animation ends, so it doesn't run
 * again for later animations on that view.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class WorkbenchAnimListener extends AnimatorListenerAdapter {
  public WorkbenchAnimListener(Color2Fragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public void onAnimationEnd(Animator animator) {
    fragment.workbench.animate().setListener(null);
  }
}
