// Stand-in for Google datatransport's TransportScheduleCallback under its renamed name (SDK
// internal, named by the merged callback androidx.media3.extractor.wav.MergedCallback): told when an event
// has been scheduled, or why not.
package iteration;

public interface ArrayIteratorSource {
    void onSchedule(Exception error);
}
