// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Empty node.
package Q4;

public class h extends o_2 {
    public static final h f = new h();
}
