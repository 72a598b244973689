// Stand-in for kotlinx.serialization's nullable-serializer helper under a renamed name: no serializer is made here.
package E5;

public final class M {
    public static Object j0(Object serializer) {
        return serializer;
    }
}
