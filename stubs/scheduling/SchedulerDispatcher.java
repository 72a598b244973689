// Stand-in for kotlinx.coroutines' DefaultScheduler under a renamed name.
package scheduling;

public class SchedulerDispatcher {
}
