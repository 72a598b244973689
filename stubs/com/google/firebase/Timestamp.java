// Stand-in for the Firebase timestamp (seconds and nanoseconds).
package com.google.firebase;

public class Timestamp {
    private final long seconds;
    private final int nanoseconds;

    /**
     * Takes any seconds and nanoseconds here, unlike Firebase, which throws
     * IllegalArgumentException for values outside its range.
     */
    public Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }
}
