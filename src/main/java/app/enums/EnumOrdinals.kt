package app.enums

/** The stored values of an enum with [count] entries, 1..count, in declaration order. */
object EnumOrdinals {
    @JvmStatic
    fun of(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The declaration index of the entry stored as [value]. */
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
