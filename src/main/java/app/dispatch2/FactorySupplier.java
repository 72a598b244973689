/*
 * Turns static no-argument factory calls into Actions: each instance stores only a kind and
 * returns the result of the matching call. It keeps no owner or state, so instances with equal
 * kinds behave the same.
 */
package app.dispatch2;

import app.functions.Action;

import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.common.BytesRange;
import com.inmobi.media.Vg;
import com.inmobi.media.Wj;
import com.inmobi.media.ci;
import com.inmobi.media.h9_2;
import com.inmobi.media.j4;
import com.inmobi.media.n6_2;
import com.inmobi.media.o6;
import com.inmobi.media.ti;
import com.inmobi.media.v9_2;
import com.inmobi.media.vh;
import com.inmobi.media.w3_2;
import com.inmobi.media.x5_2;
import com.inmobi.media.yb;
import com.inmobi.media.za;
import com.inmobi.media.zc;

public final class FactorySupplier implements Action {
    /**
     * Selects one of thirty factories; the constructor does not check the range.
     */
    public final int kind;

    public FactorySupplier(int i) {
        this.kind = i;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        // Every branch returns the call's result unchanged, with no caching, so each invoke runs
        // the factory again.
        switch (this.kind) {
            case 0:
                return Vg.c();
            case 1:
                return Wj.c();
            case 2:
                // Kinds 2, 3 and 4 all use ci, calling ci.A, ci.y and ci.f respectively.
                return ci.A();
            case 3:
                return ci.y();
            case 4:
                return ci.f();
            case 5:
                return com.inmobi.media.e.a();
            case 6:
                return h9_2.a();
            case 7:
                return j4.a();
            case 8:
                return n6_2.a();
            case 9:
                // Kinds 9 to 14 use o6 in the order a, c, e, b, d, f, so kind 11 returns o6.e and
                // kind 12 returns o6.b.
                return o6.a();
            case 10:
                return o6.c();
            case 11:
                return o6.e();
            case 12:
                return o6.b();
            case 13:
                return o6.d();
            case 14:
                return o6.f();
            case 15:
                return ti.a();
            case 16:
                return v9_2.b();
            case 17:
                return vh.a();
            case 18:
                return w3_2.b();
            case 19:
                // Kinds 19 to 23 use x5_2 in the order A, b, B, c, a; note that A and B are
                // distinct methods from a and b.
                return x5_2.A();
            case 20:
                return x5_2.b();
            case 21:
                return x5_2.B();
            case 22:
                return x5_2.c();
            case 23:
                return x5_2.a();
            case 24:
                return yb.a();
            case 25:
                return za.a();
            case 26:
                return zc.d();
            case 27:
                return zc.b();
            case 28:
                return ImageFormatChecker.a();
            // Kind 29 and every out-of-range value, negative included, return BytesRange.a.
            default:
                return BytesRange.a();
        }
    }
}
