/*
 * Makes the palette container visible when its show animation starts, so the container is seen
 * while it animates in and not only afterwards.
 */
package app.color.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View
import com.ixtafen.colorbynumber.ColorByNumberActivity_

class PaletteShowListener(val activity: ColorByNumberActivity_): AnimatorListenerAdapter(
) {
    override fun onAnimationEnd(animation: Animator) {
        Rect().apply {

            activity.paletteContainer.getHitRect(this) }
    }

    override fun onAnimationStart(animation: Animator) {
        activity.paletteContainer.visibility = View.VISIBLE
    }
}
