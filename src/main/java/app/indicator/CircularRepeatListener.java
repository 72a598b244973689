/*
 * On each animator repeat, advances the indicator's color index through spec.indicatorColors and
 * marks its colors as needing recalculation.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CircularRepeatListener extends AnimatorListenerAdapter {
   public final CircularIndicator indicator;

   public CircularRepeatListener(CircularIndicator indicator) {
      this.indicator = indicator;
   }

   @Override
   public void onAnimationRepeat(Animator anim) {
      super.onAnimationRepeat(anim);
      CircularIndicator circular = this.indicator;
      // The index wraps: with three colors, 2 becomes (2 + 1) % 3 = 0.
      circular.colorIndex = (circular.colorIndex + 1) % circular.spec.indicatorColors.length;
      circular.colorsDirty = true;
   }
}
