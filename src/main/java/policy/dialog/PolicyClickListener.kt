package policy.dialog

import android.view.View

/** Real-name dialog buttons: kind 0 is the close icon, kind 1 the submit button. */
class PolicyClickListener(private val dialog: RealNameAuthDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismissCallback?.dismissSafely() ?: dialog.dismiss()
            else -> dialog.validateAndSubmit()
        }
    }
}
