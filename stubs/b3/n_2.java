// Stand-in for Google datatransport's EncodedPayload under its renamed name.
package b3;

public class n_2 {
    public final Y2.c a;
    public final byte[] b;

    public n_2(Y2.c encoding, byte[] bytes) {
        this.a = encoding;
        this.b = bytes;
    }
}
