// Stand-in for A merged lambda of the renamed SDK build (Google datatransport's "last metrics upload" cursor reader): the time and the kind it was made with.
package androidx.media3.common;

public class u_2 {
    public final long time;
    public final int kind;

    public u_2(long time, int kind) {
        this.time = time;
        this.kind = kind;
    }
}
