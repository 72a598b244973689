/*
 * Drives the rating bar's progress and the hand's horizontal offset from an animator's float value
 * on every frame.
 */
package app.callbacks3

import android.animation.ValueAnimator

class ProgressAnimListener(
    private val dialog: RateDialog,
    private val reverse: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(
        animation: ValueAnimator
    ) {
        // The float is truncated, so 3.8 gives progress 3.
        dialog.getRatingBar().progress = (animation.animatedValue as Float).toInt()

        // Moves the hand across the rating bar, mirrored for right-to-left layouts
        if (reverse) {
            dialog.handView.value.translationX =
                -(animation.animatedValue as Float - 2f) / 5f * dialog.getRatingBar().width
        } else {
            // At value 1 the offset is 0, and at 6 it equals the bar's full width.
            dialog.handView.value.translationX =
                (animation.animatedValue as Float - 1f) / 5f * dialog.getRatingBar().width
        }
    }
}
