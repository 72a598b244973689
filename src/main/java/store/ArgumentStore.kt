package store

/**
 * Numbered slots for the dialog listeners that cannot be written into a Bundle; they outlive the
 * builder so a recreated dialog gets them back.
 */
class ArgumentStore {
    class State(@JvmField val values: Array<Any?>)

    @JvmField
    val state = State(slots)

    companion object {
        @JvmField
        val slots = arrayOfNulls<Any>(5)
    }
}
