package app.util

object ArrayUtils {
    /** Writes [value] into every slot of [array]. */
    @JvmStatic
    fun fill(value: Any?, array: Array<Any?>) {
        java.util.Arrays.fill(array, value)
    }
}
