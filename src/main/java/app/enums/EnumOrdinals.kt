package app.enums

/** The stored values of an enum with [count] entries, 1..count, in declaration order. */
object EnumOrdinals {
    @JvmStatic
    fun of(count: Int): IntArray = IntArray(count) { it + 1 }
}
