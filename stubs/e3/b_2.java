// Stand-in for Google datatransport's GlobalMetrics under its renamed name.
package e3;

public class b_2 {
    public final f a;

    public b_2(f storageMetrics) {
        this.a = storageMetrics;
    }
}
