/*
 * Adapts an l1_2 owner into a Function1 that casts its argument per kind and returns the result of
 * one of three static helpers.
 */
package app.dispatch2;

import com.inmobi.media.W_2;
import com.inmobi.media.a6_2;
import com.inmobi.media.h1;
import com.inmobi.media.j1_2;
import com.inmobi.media.l1_2;

import kotlin.jvm.functions.Function1;

public final class ResultFunction implements Function1 {
    public final int kind;
    public final l1_2 target;

    public ResultFunction(l1_2 owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 both expect a W_2 argument but call different classes, h1 and j1_2; every
        // other kind expects an a6_2 and calls l1_2.a.
        switch (this.kind) {
            case 0:
                return h1.a(this.target, (W_2) obj);
            case 1:
                return j1_2.a(this.target, (W_2) obj);
            default:
                return l1_2.a(this.target, (a6_2) obj);
        }
    }
}
