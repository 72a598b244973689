/*
 * Drives the ad hint's timing from the animation that shows it: 200 ms after that animation
 * starts, the hint's background drawable is started as an Animatable. When the animation ends,
 * this listener detaches itself and asks the activity to hide the hint 20100 ms later.
 */
package app.color.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Animatable
import android.view.ViewPropertyAnimator
import com.ixtafen.colorbynumber.ColorByNumberActivity_

class AdHintAnimListener(
    val activity: ColorByNumberActivity_,
    val animator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        activity.handler.postDelayed(
            { activity.hideAdHint() },
            20100L
        )
    }

    override fun onAnimationStart(animation: Animator) {
        activity.handler.postDelayed(
            {startAdHint(activity) },
            200L
        )
    }

    companion object {
        /**
         * The cast requires adHint's background to implement Animatable, or it throws
         * ClassCastException.
         */
        fun startAdHint(activity: ColorByNumberActivity_) {
            (activity.adHint.background as Animatable).start()

        }

        /** The shown ad hint's time is up: it slides out. */
        fun onAdHintEnd(activity: ColorByNumberActivity_) {
            activity.hideAdHint()
        }
    }
}
