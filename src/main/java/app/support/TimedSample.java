/*
 * Holds a timestamp, a ColorStopReader, a HistoryManager, a rate, a base and a step count, each in
 * a final field set once by the constructor.
 */
package app.support;

public final class TimedSample {
    public final long timestamp;
    public final ColorStopReader counter;
    public final HistoryManager history;
    public final double rate;
    public final double base;
    public final int steps;

    public TimedSample(long timestamp, ColorStopReader counter, HistoryManager history, double rate, double base, int steps) {
        this.timestamp = timestamp;
        this.counter = counter;
        this.history = history;
        this.rate = rate;
        this.base = base;
        this.steps = steps;
    }
}
