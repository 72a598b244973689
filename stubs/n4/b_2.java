// Stand-in for Firebase components' Component under its renamed name: the factory it holds.
package n4;

public class b_2 {
    public final e f;

    public b_2(e f) {
        this.f = f;
    }
}
