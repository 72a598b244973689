// Stand-in for Firebase Sessions' send-queued-messages coroutine under its renamed name: no sessions service runs here, so it keeps the messages it was given.
package w5;

import kotlin.jvm.functions.Function2;

public class P implements Function2<Object, Object, Object> {
    public final Object a;
    public final java.util.List<?> b;
    public final java.util.List<Object> sent = new java.util.ArrayList<>();

    public P(Object a, java.util.List<?> b, Object continuation) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        sent.addAll(b);
        return kotlin.Unit.INSTANCE;
    }
}
