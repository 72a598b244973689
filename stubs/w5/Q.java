// Stand-in for Firebase Sessions' lifecycle service connection under its renamed name: holds its client.
package w5;

public class Q {
    public final Object a;

    public Q(Object a) {
        this.a = a;
    }
}
