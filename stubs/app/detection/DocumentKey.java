// Stand-in for gRPC's outlier detection timer task state under a renamed name: clock, trackers and this interval's time.
package app.detection;

public class DocumentKey {
    public final Clock clock = System::nanoTime;
    public final TrackerMap trackers = new TrackerMap();
    public Long timestamp;

    public interface Clock {
        long read();
    }
}
