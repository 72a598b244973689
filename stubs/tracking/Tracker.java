// Stand-in for an SDK-internal type under its renamed name (not on Maven Central), named by the
// merged callback app.adcard.NoOpCallbacks: an event tracker (timed events, flushed on demand).
package tracking;

public interface Tracker {
    void track(long time, String eventId);

    void flush();
}
