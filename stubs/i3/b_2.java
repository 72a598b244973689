// Stand-in for Google datatransport's PersistedEvent under its renamed name.
package i3;

public class b_2 {
    public final long a;
    public final b3.j_2 b;
    public final b3.i c;

    public b_2(long id, b3.j_2 transportContext, b3.i event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }
}
