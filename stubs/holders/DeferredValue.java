// Stand-in for Firebase components' deferred value under its renamed name: the value once it is provided.
package holders;

import java.util.concurrent.atomic.AtomicReference;

public class DeferredValue {
    public final AtomicReference<Object> ref = new AtomicReference<>();
}
