/*
 * Tells SaveHintReminder whether there is unsaved work, by mode: for 0 it uses the color view's
 * modified flag, otherwise whether the PixelArtActivity's undo item is enabled, with false when
 * that item is null.
 */
package app.color.ui

import android.os.Handler
import android.view.View
import com.ixtafen.color.BaseActivity
import com.ixtafen.color.SaveHintReminder
import com.ixtafen.color.my.PixelArtActivity
import com.ixtafen.colorbynumber.ColorByNumberActivity_

class ModifiedStateCheck(
    val activity: BaseActivity,
    handler: Handler,
    view: View,
    val mode: Int
) : SaveHintReminder(
    handler,
    view
) {
    override fun shouldRemind(): Boolean {
        return when (mode) {
            0 -> (activity as ColorByNumberActivity_).colorView.modified
            else -> (activity as PixelArtActivity).undoItem
                ?.run { isEnabled } ?: false
        }
    }
}
