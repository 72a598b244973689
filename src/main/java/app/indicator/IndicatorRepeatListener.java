/*
 * Repeat listener that IndeterminateAnimatorDelegate attaches to its endless animator; each repeat
 * steps the delegate's colorIndex forward and sets colorsDirty.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorRepeatListener extends AnimatorListenerAdapter {
   public final IndeterminateAnimatorDelegate indicator;

   public IndicatorRepeatListener(IndeterminateAnimatorDelegate indicator) {
      this.indicator = indicator;
   }

   @Override
   public void onAnimationRepeat(Animator anim) {
      super.onAnimationRepeat(anim);
      IndeterminateAnimatorDelegate delegate = this.indicator;
      // With two colors, index 1 wraps to (1 + 1) % 2 = 0.
      delegate.colorIndex = (delegate.colorIndex + 1) % delegate.spec.indicatorColors.length;
      delegate.colorsDirty = true;
   }
}
