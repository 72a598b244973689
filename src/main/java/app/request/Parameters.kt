/*
 * Wraps a map of named parameter values, compares and hashes by that map alone, and exposes it for
 * iteration as key-value pairs.
 */
package app.request

import app.common.Placeholder
import app.util.KeyValuePair

/**
 * A map of parameter entries.
 */
class Parameters(
    /** Returns this [Parameters] as a map. */
    val entries: Map<String, Any?>
) : Iterable<KeyValuePair<String, Any?>> {

    override fun equals(other: Any?) = this === other || entries == (other as? Parameters)?.entries
    override fun hashCode() = entries.hashCode()

    /**
     * Copies all entries into a list first, passing each value to Placeholder.verify before
     * wrapping it as a pair.
     */
    override fun iterator(): Iterator<KeyValuePair<String, Any?>> {
        return entries.map { (key, value) ->
            Placeholder.verify(value)
            KeyValuePair<String, Any?>(key, value)
        }.iterator()
    }

    override fun toString() = "Parameters(entries=$entries)"


    companion object {
        @JvmField
        val EMPTY = Parameters(mapOf())
    }
}
