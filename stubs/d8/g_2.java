// Stand-in for Kotlin's CoroutineContext.Element under a renamed name: a context of one element.
package d8;

public interface g_2 extends i {
    h getKey();

    @Override
    default g_2 get(h key) {
        return getKey() == key ? this : null;
    }

    @Override
    default i minusKey(h key) {
        return getKey() == key ? j_2.b : this;
    }

    @Override
    default i plus(i context) {
        return context == j_2.b ? this : new c(this, context);
    }
}
