// Stand-in for a renamed SDK helper that takes a value the caller then drops; it does nothing with it.
package B0;

public class d {
    public static void l(Object value) {
    }
}
