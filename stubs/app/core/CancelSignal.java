// Stand-in for Guava's cancellation signal under a renamed name.
package app.core;

public class CancelSignal {
    public volatile boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }
}
