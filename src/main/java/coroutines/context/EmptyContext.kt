/*
 * The context that holds no elements: lookups give null, folding returns the initial value, adding
 * a context yields that context, and removing a key changes nothing.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import java.io.Serializable

public object EmptyContext : CoroutineContext, Serializable {
    /**
     * Deserialization returns the single instance instead of a new copy.
     */
    private fun readResolve(): Any = EmptyContext

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    public override fun hashCode(): Int = 0

    public override fun toString(): String = "EmptyCoroutineContext"
}
