/*
 * Wraps a map of tag values and compares, hashes and prints by that map alone; EMPTY is a shared
 * instance.
 */
package app.request

/**
 * A map of tag information.
 */
class Tags(
    val tags: Map<String, Any?>
) {

    override fun equals(other: Any?) = this === other || tags == (other as? Tags)?.tags
    override fun hashCode() = tags.hashCode()
    override fun toString() = "Tags(tags=$tags)"
    companion object {
        @JvmField
        val EMPTY = Tags(mapOf())
    }
}
