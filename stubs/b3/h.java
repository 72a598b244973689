// Stand-in for Google datatransport's EventInternal builder under its renamed name.
package b3;

import java.util.Map;

public class h {
    public String a;
    public String b;
    public Integer c;
    public Integer d;
    public n_2 e;
    public long f;
    public long g;
    public Map h;
    public byte[] i;
    public byte[] j;

    public i b() {
        return new i(a, c, e, f, g, h, d, b, i, j);
    }
}
