package app.dialog

/**
 * The kinds of policy dialog a DialogBuilder can show, each with its own shown flag so the same
 * dialog is not stacked twice.
 */
class DialogType {
    @JvmField
    var shown = false

    var isShowing: Boolean
        get() = shown
        set(value) {
            shown = value
        }

    companion object {
        @JvmField
        val privacyPolicyDialog = DialogType()

        @JvmField
        val exitConfirmPolicyDialog = DialogType()

        @JvmField
        val realNameAuthDialog = DialogType()

        @JvmField
        val exitConfirmDialog = DialogType()

        /** The exit-confirm step of the privacy policy, which its click listener closes. */
        @JvmField
        val state = exitConfirmPolicyDialog
    }
}
