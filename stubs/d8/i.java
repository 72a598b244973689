// Stand-in for Kotlin's CoroutineContext under a renamed name: element lookup, removal and joining by key.
package d8;

public interface i {
    g_2 get(h key);

    i minusKey(h key);

    i plus(i context);
}
