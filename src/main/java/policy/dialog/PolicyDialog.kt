package policy.dialog

import android.content.Context
import android.view.View
import android.app.Dialog
import app.dialog.DialogHostFragment
import app.listeners.ViewClickListener

/** The exit confirmation of the privacy policy; it closes when [clickListener] handles a click. */
class PolicyDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {
    /** 1 self-published, 2 Google Play. */
    var publishArea = 2
    var fragment: DialogHostFragment? = null
    var clickListener: ViewClickListener? = null
    /** The real-name exit confirmation's buttons; the dialog closes after it ran. */
    var clickCallback: View.OnClickListener? = null

    override fun onClick(v: View?) {
        clickCallback?.let {
            it.onClick(v)
            fragment?.dismissSafely() ?: dismiss()
            return
        }
        if (clickListener?.onClick(v) == true) {
            fragment?.dismissSafely() ?: dismiss()
        }
    }
}
