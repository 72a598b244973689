package app.enums

/** The stored values of an enum with [count] entries, 1..count, in declaration order. */
object EnumOrdinals {
    @JvmStatic
    fun of(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The declaration index of the entry stored as [value]. */
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
    /** An enum's ordinal, or the stored int itself. */
    @JvmStatic
    fun ordinalOf(value: Any?): Int = if (value is Enum<*>) value.ordinal else value as Int

    @JvmStatic
    fun matches(value: Any?, ordinal: Int): Boolean = value != null && ordinalOf(value) == ordinal
}
