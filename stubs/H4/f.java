// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Write ids to merge at a path.
package H4;

public class f {
    public final J4.g_2 a;
    public final java.util.List<?> b;

    public f(J4.g_2 a, java.util.List<?> b) {
        this.a = a;
        this.b = b;
    }
}
