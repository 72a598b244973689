/*
 * Drives an indeterminate indicator with one ObjectAnimator that sweeps animationFraction from 0
 * to 1 through FRACTION_PROPERTY and repeats without end, each pass lasting spec.durationScale
 * times 333 ms. An IndicatorRepeatListener on that animator advances colorIndex and sets
 * colorsDirty on every repeat. startAnimator and resetAnimation both create the animator on first
 * use and put each segment back on the first color with half the track gap as its amplitude.
 */
package app.indicator;

import android.animation.ObjectAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

public final class IndeterminateAnimatorDelegate extends IndicatorAnimator {

   private static final long SEGMENT_LENGTH = 333L;
   public static final IndicatorProperty FRACTION_PROPERTY = new IndicatorProperty("animationFraction", 5, Float.class);

   public final FastOutSlowInInterpolator interpolator;

   public final IndicatorSpec spec;
   public float animationFraction;
   public ObjectAnimator animator;
   public boolean colorsDirty;
   public int colorIndex = 1;

   public IndeterminateAnimatorDelegate(IndicatorSpec spec) {
      super(3);
      this.spec = spec;
      this.interpolator = new FastOutSlowInInterpolator();
   }

   @Override
   public final void cancelAnimator() {
      if (animator != null) {
         animator.cancel();
      }
   }

   @Override
   public final void clearCompleteCallback() {}

   @Override
   public final void startAnimator() {
      createAnimator();
      resetSegments();
      animator.start();
   }

   @Override
   public final void stopAfterCurrentCycle() {}

   @Override
   public final void registerCompleteCallback(Animatable2Compat.AnimationCallback callback) {}

   @Override
   public final void resetAnimation() {
      createAnimator();
      // Reapplies the duration so a changed durationScale reaches an existing animator; a scale of
      // 1.5 gives 499 ms, since the cast drops the .5.
      animator.setDuration((long) (spec.durationScale * SEGMENT_LENGTH));
      resetSegments();
   }

   public final void createAnimator() {
      if (animator == null) {
         animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
         animator.setDuration((long) (spec.durationScale * SEGMENT_LENGTH));
         animator.setInterpolator(null);
         // -1 is ValueAnimator.INFINITE, so the animation never ends on its own and
         // onAnimationRepeat fires after every pass.
         animator.setRepeatCount(-1);
         animator.addListener(new IndicatorRepeatListener(this));
      }
   }

   public final void resetSegments() {
      colorsDirty = true;
      colorIndex = 1;
      for (DrawSegmentParams segment : (ArrayList<DrawSegmentParams>) segments) {
         segment.color = spec.indicatorColors[0];
         // Integer halving: a track gap of 5 gives amplitude 2.
         segment.amplitude = spec.trackGapSize / 2;
      }
   }
}
