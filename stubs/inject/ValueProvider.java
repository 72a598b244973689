// Stand-in for Firebase components' Provider under its renamed name: gives a value.
package inject;

public interface ValueProvider {
    Object get();
}
