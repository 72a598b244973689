// Stand-in for Kotlin's Function2 under a renamed name.
package o8;

public interface f {
    Object invoke(Object p1, Object p2);
}
