// Stand-in for Google datatransport's LogEventDropped under its renamed name.
package e3;

public class d {
    public final long a;
    public final c b;

    public d(long eventsDroppedCount, c reason) {
        this.a = eventsDroppedCount;
        this.b = reason;
    }
}
