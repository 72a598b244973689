// Stand-in for A holder of the renamed Kotlin build: its items.
package y7;

public class s_2 {
    public final Object[] a;

    public s_2(Object[] items) {
        this.a = items;
    }
}
