/*
 * Single-argument function that unboxes its argument to a boolean. It passes that value with the
 * host to Ee.a for mode 0 or to Ee.b otherwise, and returns that call's result.
 */
package app.dispatch2;

import com.inmobi.media.Ee;

import kotlin.jvm.functions.Function1;

public final class EeBooleanFunction implements Function1 {
    public final int mode;
    public final Ee host;

    public EeBooleanFunction(Ee host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Ee eeVar = this.host;
        // A null or non-Boolean argument fails here, with NullPointerException or
        // ClassCastException, before any Ee method runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return Ee.a(eeVar, booleanValue);
            default:
                return Ee.b(eeVar, booleanValue);
        }
    }
}
