// Stand-in for kotlinx.serialization's enum serializer under a renamed name: b the constants, c a descriptor given up front (or null).
package N8;

public class b_2 {
    public final Enum<?>[] b;
    public final Object c;

    public b_2(Enum<?>[] b, Object c) {
        this.b = b;
        this.c = c;
    }
}
