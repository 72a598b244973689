// Stand-in for Kotlin's CombinedContext (internal to the standard library) under a renamed name:
// two contexts, the second searched first.
package d8;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class c implements CoroutineContext {
    public final CoroutineContext left;
    public final CoroutineContext right;

    public c(CoroutineContext left, CoroutineContext right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        E found = right.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        CoroutineContext newLeft = left.minusKey(key);
        CoroutineContext newRight = right.minusKey(key);
        if (newLeft == EmptyCoroutineContext.INSTANCE) {
            return newRight;
        }
        if (newRight == EmptyCoroutineContext.INSTANCE) {
            return newLeft;
        }
        return newLeft == left && newRight == right ? this : new c(newLeft, newRight);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Only wraps the two contexts, so an element whose key is already here stays shadowed and
        // the interceptor is not moved last; Kotlin's plus removes the older element.
        return context == EmptyCoroutineContext.INSTANCE ? this : new c(this, context);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return right.fold(left.fold(initial, operation), operation);
    }
}
