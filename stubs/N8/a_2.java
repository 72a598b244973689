// Stand-in for a renamed Moloco SDK suspend lambda (kind 27): takes out the metric events the DAO holds; kind 2 builds an object serializer's descriptor.
package N8;

import kotlin.jvm.functions.Function1;

public class a_2 implements Function1<Object, Object> {
    private final Object owner;
    private final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object continuation) {
        if (kind == 2) {
            // kind 2: an object serializer's descriptor builder; the stand-in object has no annotations to add.
            return kotlin.Unit.INSTANCE;
        }
        return ((com.moloco.sdk.acm.db.h) owner).takeAll();
    }
}
