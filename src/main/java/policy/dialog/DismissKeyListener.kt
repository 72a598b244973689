package policy.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/** Swallows the back key so the policy dialogs can only be left through their buttons. */
class DismissKeyListener(private val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
