// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.support;

/** Three shared values and a kind. */
public class SharedHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public SharedHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
