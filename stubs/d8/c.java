// Stand-in for Kotlin's CombinedContext under a renamed name: two contexts, the second searched first.
package d8;

public final class c implements i {
    public final i left;
    public final i right;

    public c(i left, i right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public g_2 get(h key) {
        g_2 found = right.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public i minusKey(h key) {
        i newLeft = left.minusKey(key);
        i newRight = right.minusKey(key);
        if (newLeft == j_2.b) {
            return newRight;
        }
        if (newRight == j_2.b) {
            return newLeft;
        }
        return newLeft == left && newRight == right ? this : new c(newLeft, newRight);
    }

    @Override
    public i plus(i context) {
        return context == j_2.b ? this : new c(this, context);
    }
}
