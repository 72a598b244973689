package paint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ixtafen.nopaint.ColorView

/** Ends the hint zoom animation: the outline goes back to software drawing, then [then] runs. */
class ArrayIteratorSource(private val view: ColorView, private val then: Runnable?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ColorView.disableHardwareAccel(view)
        then?.run()
    }
}
