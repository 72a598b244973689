// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Operation at a path.
package K4;

public class c {
    public final Object c;

    public c(Object c) {
        this.c = c;
    }

    /** The same operation for a child key, or null once the path is spent. */
    public c a(Object key) {
        J4.g_2 path = (J4.g_2) c;
        return path.isEmpty() ? null : new c(path.p());
    }
}
