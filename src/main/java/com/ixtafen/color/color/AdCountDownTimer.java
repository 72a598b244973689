/*
 * Counts ten seconds down in one-second ticks and writes the remaining whole seconds into the
 * fragment's countdown label. When it finishes, it stops the fade animator and empties the
 * progress ring. If an ad flow is still in progress, it also slides the ad hint off to the right,
 * and AdHintSlideListener takes over when that slide ends.
 */
package com.ixtafen.color.color;

import android.os.CountDownTimer;
import android.view.View;

public final class AdCountDownTimer extends CountDownTimer {
  public AdCountDownTimer(Color2Fragment fragment) {
    super(10000, 1000);
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public final void onFinish() {
    final Color2Fragment f = fragment;
    f.fadeAnimator.cancel();
    f.fadeAnimator = null;
    if (f.circularProgressIndicator != null) {
      f.circularProgressIndicator.setProgress(0);
    }
    f.countDown.setText("0");
    f.countDownTimer = null;
    // Clearing adInProgress first means the hint slides out once per ad flow.
    if (f.adInProgress) {
      f.adInProgress = false;
      f.cancelTimers();
      f.adHint.setVisibility(View.VISIBLE);
      f.adHint.setTranslationX(0F);
      f.adHint
          .animate()
          .translationX(f.adHint.getWidth())
          .setDuration(500L)
          .setListener(new AdHintSlideListener(f))
          .start();
    }
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    float seconds = millisUntilFinished / 1000f;
    final Color2Fragment f = fragment;
    // Rounding up delays 0 until the end, e.g. 9400 ms left is 9.4 s, shown as 10.
    int intText = (int) Math.ceil(seconds);
    String countText = String.valueOf(Math.max(intText, 0));
    f.countDown.setText(countText);
  }
}
