// Stand-in for Google datatransport's TransportScheduleCallback under a renamed name.
package app.callbacks;

public interface ArrayIteratorSource {
    void onSchedule(Exception error);
}
