// Stand-in for a renamed HTTP URL type: g is the whole URL, k its scheme (k.b the scheme name).
package y7;

public final class G_2 {
    public final String g;
    public final Scheme k;

    public G_2(String g, Scheme k) {
        this.g = g;
        this.k = k;
    }

    public static final class Scheme {
        public final String b;

        public Scheme(String b) {
            this.b = b;
        }
    }
}
