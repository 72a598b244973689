// Stand-in for kotlinx.coroutines' ThreadState under a renamed name: the context, saved values, elements and position.
package E8;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public class z_2 {
    public final CoroutineContext a;
    public final Object[] b;
    public final ThreadContextElement[] c;
    public int d;

    public z_2(CoroutineContext context, int size) {
        this.a = context;
        this.b = new Object[size];
        this.c = new ThreadContextElement[size];
    }
}
