// Stand-in for A constant holder of the renamed Kotlin build.
package Y7;

public final class A_2 {
    public static final Object a = Boolean.TRUE;
}
