// Stand-in for Firebase components' Deferred handler under its renamed name.
package deferred;

public interface ValueCallback {
    void call(ValueSupplier provider);
}
