// Stand-in for kotlinx.coroutines' Dispatchers.Default under a renamed name.
package coroutines;

import scheduling.SchedulerDispatcher;

public final class DispatcherHolder {
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher();

    private DispatcherHolder() {
    }
}
