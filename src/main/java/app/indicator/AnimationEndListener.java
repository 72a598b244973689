/*
 * Listener that, when the indicator's animator ends, cancels that animator through the indicator
 * and then passes the indicator's drawable to the registered end callback.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class AnimationEndListener extends AnimatorListenerAdapter {
   public final CircularIndicator indicator;

   public AnimationEndListener(CircularIndicator indicator) {
      this.indicator = indicator;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      CircularIndicator circular = this.indicator;
      circular.cancelAnimator();
      Animatable2Compat.AnimationCallback callback = circular.animationCallback;
      // The callback is optional; with none set, only the cancel happens.
      if (callback != null) {
         callback.onAnimationEnd(circular.drawable);
      }
   }
}
