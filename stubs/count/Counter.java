// Stand-in for an SDK-internal type under its renamed name (not on Maven Central), named by the
// merged callback app.adcard.NoOpCallbacks: a counter that starts at the value it is given.
package count;

public final class Counter {
    public int value;

    public Counter(int value) {
        this.value = value;
    }
}
