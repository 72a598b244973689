package policy.dialog

/** How the disagree button of the privacy dialog is shown; [value] is its number in the arguments. */
enum class PolicyTextViewColor(@JvmField val value: Int) {
    /** Not set: the remote-config value decides. */
    DefaultColor(0),

    /** Hidden. */
    NullColor(1),

    /** On one line, left of the accept button. */
    ToLineHideColor(2),

    /** Laid over the accept button's row (small landscape screens). */
    DisagreeOverlayColor(3)
}
