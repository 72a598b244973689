package app.identity

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Stateless and shared through SKIP_HINT. It only shows an informational dialog.
 */
class RealNameSkipHintHandler : (View) -> Unit {
    override fun invoke(view: View) {
        AlertDialog.Builder(view.context).setMessage("开启后，可以关闭实名认证窗口，不强制认证").show()
    }

    companion object {
        val SKIP_HINT = RealNameSkipHintHandler()
    }
}
