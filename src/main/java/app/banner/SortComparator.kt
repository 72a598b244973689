/*
 * Orders strings by comparing their StringTranslator translations with a locale-aware collator.
 */
package app.banner

import app.brush.StringTranslator
import java.text.Collator

class SortComparator(private val type: Int) : Comparator<String> {
    /**
     * Must be assigned before the first compare, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collator: Collator
    override fun compare(o1: String, o2: String): Int {
        val ret: Int
        when (type) {
            // Both type branches translate and collate in the same way.
            0 -> {
                val s1 = StringTranslator.translate(o1)
                val s2 = StringTranslator.translate(o2)
                ret = collator.compare(s1, s2)
            }

            else -> {
                val s1 = StringTranslator.translate(o1)
                val s2 = StringTranslator.translate(o2)
                ret = collator.compare(s1, s2)
            }
        }

        return ret
    }
}
