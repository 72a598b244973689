// Stand-in for Firebase Realtime Database's RetryHelper under a renamed name: the scheduled retry.
package app.frames;

public class RetryScheduler {
    public Object scheduled;
}
