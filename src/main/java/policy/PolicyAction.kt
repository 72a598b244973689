package policy

/** What the disagree button of the privacy dialog does; [value] is its number in the arguments. */
enum class PolicyAction(@JvmField val value: Int) {
    /** The default: no action given in the arguments. */
    OnLineCtrl(0),

    /** Shows the exit confirmation. */
    ShowDialog(1)
}
