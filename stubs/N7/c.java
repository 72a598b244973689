// Stand-in for a renamed Kotlin lambda of the DT Ignite SDK (kind 28) that the encryption manager keeps as its encrypt step marker.
package N7;

public class c {
    public final int a;

    public c(int a) {
        this.a = a;
    }
}
