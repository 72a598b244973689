/*
 * Finishes the ad hint's slide-out by detaching this listener, hiding the hint and restarting the
 * idle timer. If adRequested is set, it only marks a countdown ad as pending. Otherwise it logs
 * the ad call and shows an interstitial if one is loaded.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ads.AdManager;
import com.ixtafen.color.AnalyticsTracker;

public final class AdHintSlideListener extends AnimatorListenerAdapter {
  public AdHintSlideListener(Color2Fragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public void onAnimationEnd(Animator animation) {
    fragment.adHint.animate().setListener(null);
    fragment.adHint.setVisibility(View.GONE);
    fragment.startIdleTimer();
    if (fragment.adRequested) {
      fragment.countdownAdPending = true;
    } else {
      AnalyticsTracker.getInstance().trackAdCall("countdown_play", AdManager.hasInterstitialAd());
      if (AdManager.hasInterstitialAd()) {
        AnalyticsTracker.getInstance().interstitialAdId = "Countdown_play";
        AdManager.showInterstitialAd();
      }
    }
  }
}
