// Stand-in for a renamed Kotlin lambda of the DT Ignite SDK (kind 28) that the encryption manager keeps as its decrypt step marker.
package K3;

public class f {
    public final int a;

    public f(int a) {
        this.a = a;
    }
}
