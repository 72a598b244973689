/*
 * Once the palette's hide animation ends, sets its container to INVISIBLE, which hides it but
 * keeps its layout space.
 */
package app.color.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.ixtafen.colorbynumber.ColorByNumberActivity_

class PaletteHideListener(val activity: ColorByNumberActivity_) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.paletteContainer.visibility = View.INVISIBLE
    }

}
