// Stand-in for Google datatransport's Encoding under its renamed name.
package Y2;

public final class c {
    public final String a;

    public c(String name) {
        this.a = name;
    }
}
