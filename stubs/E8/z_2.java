// Stand-in for kotlinx.coroutines' ThreadState under a renamed name: the context, saved values, elements and position.
package E8;

public class z_2 {
    public final d8.i a;
    public final Object[] b;
    public final z8.C0_2[] c;
    public int d;

    public z_2(d8.i context, int size) {
        this.a = context;
        this.b = new Object[size];
        this.c = new z8.C0_2[size];
    }
}
