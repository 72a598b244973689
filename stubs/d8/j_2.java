// Stand-in for Kotlin's EmptyCoroutineContext under a renamed name.
package d8;

public final class j_2 implements i {
    public static final j_2 b = new j_2();

    private j_2() {
    }

    @Override
    public g_2 get(h key) {
        return null;
    }

    @Override
    public i minusKey(h key) {
        return this;
    }

    @Override
    public i plus(i context) {
        return context;
    }
}
