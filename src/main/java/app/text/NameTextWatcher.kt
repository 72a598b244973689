package app.text

import android.text.Editable
import android.text.TextWatcher
import policy.dialog.RealNameAuthDialog

/** The real-name dialog's name field (kind 1): submitting needs a name as well as a full ID number. */
class NameTextWatcher(private val dialog: RealNameAuthDialog, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        dialog.termsAccepted = !s.isNullOrBlank()
        dialog.updateSubmitState()
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
