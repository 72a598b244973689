/*
 * When the workbench hide animation ends, resets the workbench's translation, alpha and bottom
 * margin to their resting values. It then hides both the workbench and the bottom bench, so the
 * next show starts from a known layout.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.inapp.incolor.R;

public final class WorkbenchHideListener extends AnimatorListenerAdapter {
  public WorkbenchHideListener(Color2Fragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public void onAnimationEnd(Animator animator) {
    final Color2Fragment f = fragment;
    f.workbench.animate().setListener(null);
    f.workbench.setTranslationY(0F);
    f.workbench.setAlpha(1F);
    ViewGroup.MarginLayoutParams lp =
        (ViewGroup.MarginLayoutParams)f.workbench.getLayoutParams();
    // The margin is reset from the dimension resource and reapplied through setLayoutParams, which
    // requests a fresh layout.
    lp.bottomMargin = f.getResources().getDimensionPixelOffset(R.dimen.color_workbench_margin);
    f.workbench.setLayoutParams(lp);
    f.bottomBench.setVisibility(View.GONE);
    f.workbench.setVisibility(View.GONE);
  }
}
