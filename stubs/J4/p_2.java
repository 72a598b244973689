// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Visitor that collects the events of an operation for each child of a tree.
package J4;

import java.util.List;

public class p_2 implements java.util.function.BiConsumer<Object, Object> {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final List<Object> e;

    public p_2(Object a, Object b, Object c, Object d, List<Object> e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void accept(Object key, Object child) {
        e.add(new M4.h(key, child));
    }
}
