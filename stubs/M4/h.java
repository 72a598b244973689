// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. A (path, node) pair collected from a tree.
package M4;

public class h {
    public final Object a;
    public final Object b;

    public h(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
