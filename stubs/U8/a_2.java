// Stand-in for kotlinx.serialization's EmptySerializersModule under a renamed name.
package U8;

public final class a_2 {
    public static final Object a = new Object();
}
