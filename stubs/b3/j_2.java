// Stand-in for Google datatransport's TransportContext (AutoValue) under its renamed name.
package b3;

public class j_2 extends app.runtime.r_2 {
    public final String a;
    public final byte[] b;
    public final Y2.d c;

    public j_2(String backendName, byte[] extras, Y2.d priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }
}
