/*
 * Clears itself from the mini workbench's view animator when its animation ends, so it doesn't
 * fire for the next animation on that view.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class MiniWorkbenchHideListener2 extends AnimatorListenerAdapter {
  public MiniWorkbenchHideListener2(Color2Fragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public void onAnimationEnd(Animator animator) {
      fragment.miniWorkbench.animate().setListener(null);
  }
}
