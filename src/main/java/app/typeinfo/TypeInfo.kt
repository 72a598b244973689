/*
 * Pairs a KClass with an optional KType. Equality and hashing use the type when there is one and
 * fall back to the classifier only when both types are null.
 */
package app.typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(public val classifier: KClass<*>, public val type: KType?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false

        // If only one side has a type, the types are compared directly and the two are unequal,
        // even when both share a classifier such as String::class.
        return if (type == null && other.type == null)
            classifier == other.classifier
        else
            type == other.type
    }

    override fun hashCode(): Int = type?.hashCode() ?: classifier.hashCode()

    override fun toString(): String {
        return "TypeInfo(${type ?: classifier})"
    }
}
