/*
 * Single-argument function that casts its argument to InMobiNative. It forwards the result, with
 * the stored Hc host, to one of eight static Hc methods chosen by mode and returns that method's
 * result.
 */
package app.dispatch2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;

import kotlin.jvm.functions.Function1;

public final class HcNativeFunction implements Function1 {
    public final int mode;
    public final Hc host;

    public HcNativeFunction(Hc host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Hc hcVar = this.host;
        // The cast runs before the switch, so an argument of the wrong type fails for every mode,
        // not just some.
        InMobiNative inMobiNative = (InMobiNative) obj;
        // Modes 0 to 6 call b, e, d, c, f, a and h in turn. Mode 7 and every other value call
        // Hc.g.
        switch (i) {
            case 0:
                return Hc.b(hcVar, inMobiNative);
            case 1:
                return Hc.e(hcVar, inMobiNative);
            case 2:
                return Hc.d(hcVar, inMobiNative);
            case 3:
                return Hc.c(hcVar, inMobiNative);
            case 4:
                return Hc.f(hcVar, inMobiNative);
            case 5:
                return Hc.a(hcVar, inMobiNative);
            case 6:
                return Hc.h(hcVar, inMobiNative);
            default:
                return Hc.g(hcVar, inMobiNative);
        }
    }
}
