/*
 * Holds two shared static lists: an immutable empty list and one mutable list.
 */
package app.banner

import java.util.Collections

abstract class HomeDefaults {
    companion object {
        @JvmField
        val emptyItems: List<Any?> = Collections.emptyList()

        @JvmField
        val items: ArrayList<Any?> = ArrayList<Any?>()
    }
}
