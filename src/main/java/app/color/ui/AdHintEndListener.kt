/*
 * Finishes hiding the ad hint once its slide-out animation ends: it stops the background
 * Animatable, detaches this listener from the animator, makes the view invisible and then calls
 * onAdHintHidden on the activity.
 */
package app.color.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewPropertyAnimator
import com.ixtafen.colorbynumber.ColorByNumberActivity_

class AdHintEndListener(
    val activity: ColorByNumberActivity_,
    val animator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (activity.adHint.background as Animatable).stop()
        animator.setListener(null)
        activity.adHint.visibility = View.INVISIBLE
        activity.onAdHintHidden()
    }
}
