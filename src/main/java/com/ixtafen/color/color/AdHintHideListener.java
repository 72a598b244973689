/*
 * Removes itself from the ad hint's shared view animator once a hide animation ends, so later
 * animations on that view don't run this callback again.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AdHintHideListener extends AnimatorListenerAdapter {
  public AdHintHideListener(Color2Fragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public void onAnimationEnd(Animator animation) {
    fragment.adHint.animate().setListener(null);
  }
}
