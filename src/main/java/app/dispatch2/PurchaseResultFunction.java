/*
 * Adapts a jh owner into a Kotlin Function1 whose argument is cast to Wg or eh by kind and passed
 * to the matching jh.a overload.
 */
package app.dispatch2;

import com.inmobi.media.Wg;
import com.inmobi.media.eh;
import com.inmobi.media.jh;

import kotlin.jvm.functions.Function1;

public final class PurchaseResultFunction implements Function1 {
    public final int kind;
    public final jh target;

    public PurchaseResultFunction(jh owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches call jh.a, and the cast selects the overload at compile time. If the
        // runtime argument does not match the kind, the call throws ClassCastException.
        switch (this.kind) {
            case 0:
                return jh.a(this.target, (Wg) obj);
            default:
                return jh.a(this.target, (eh) obj);
        }
    }
}
