// Stand-in for Guava's SequentialExecutor under a renamed name: its queue, state and run count.
package app.executor;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class OrderedExecutor {
    public static final Logger logger = Logger.getLogger(OrderedExecutor.class.getName());

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
