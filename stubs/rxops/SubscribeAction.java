// Stands in for RxJava's Observer passed on subscribe (renamed rxops.SubscribeAction).
package rxops;

public interface SubscribeAction {
}
