// Stand-in for a renamed SDK holder of four values (kind, first, flag, second), used by the Firebase Database sync-tree writes and the Moloco metrics request.
package B4;

public class a_2 {
    public final int a;
    public final Object c_3;
    public final boolean b;
    public final Object d;

    public a_2(int a, Object c_3, boolean b, Object d) {
        this.a = a;
        this.c_3 = c_3;
        this.b = b;
        this.d = d;
    }
}
