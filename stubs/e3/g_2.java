// Stand-in for Google datatransport's TimeWindow under its renamed name.
package e3;

public class g_2 {
    public final long a;
    public final long b;

    public g_2(long startMs, long endMs) {
        this.a = startMs;
        this.b = endMs;
    }
}
