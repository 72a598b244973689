// Stands in for RxJava's Consumer interface (renamed rxhooks.Callback).
package rxhooks;

public interface Callback {
    void call(Object value);
}
