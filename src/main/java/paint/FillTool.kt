package paint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ixtafen.nopaint.ColorView

/** Ends the matrix-reset animation: the outline goes back to software drawing. */
class FillTool(private val view: ColorView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ColorView.disableHardwareAccel(view)
    }
}
