// Stands in for RxJava's Scheduler.Worker/Disposable handle (renamed rxcore.Handle).
package rxcore;

public interface Handle {
}
