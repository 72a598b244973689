/*
 * A base class for a coroutine context element that is its own one-element context under the given
 * key. Folding, lookup, key removal and combination are all forwarded to the Prefs helpers with
 * this element as the receiver.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import util.Prefs

public abstract class AbstractCoroutineContextElement(public override val key: CoroutineContext.Key<*>) :
    CoroutineContext.Element {
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        Prefs.fold(this, initial, operation)

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        Prefs.get(this, key)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        Prefs.minusKey(this, key)

    public override fun plus(context: CoroutineContext): CoroutineContext =
        Prefs.plus(this, context)
}
