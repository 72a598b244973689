// Stand-in for Google datatransport's LogSourceMetrics under its renamed name.
package e3;

import java.util.List;

public class e {
    public static int c;

    public final String a;
    public final List b;

    public e(String logSource, List logEventDropped) {
        this.a = logSource;
        this.b = logEventDropped;
    }
}
