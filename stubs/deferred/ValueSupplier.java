// Stand-in for Firebase components' Provider under its renamed name.
package deferred;

public interface ValueSupplier {
    Object get();
}
