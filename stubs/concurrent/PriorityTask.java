// Stand-in for an SDK-internal thread factory's settings under its renamed name: the priority and
// StrictMode policy its threads run with.
package concurrent;

import android.os.StrictMode;

public class PriorityTask {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
