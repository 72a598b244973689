/*
 * Static hooks for the start, error, end and cancel events of a job listener. Each of the four
 * methods ignores its arguments and returns, so calling any of them has no effect.
 */
package app.listeners;

import com.adsurge.adn.media.MediaError;
import com.adsurge.adn.video.Job;

public abstract class ListenerDispatch {
    public static void notifyStart(Job.Listener listener) {
        // no-op
    }

    public static void notifyError(Job.Listener listener, MediaError error) {
        // no-op
    }

    public static void notifyEnd(Job.Listener listener) {
        // no-op
    }

    public static void notifyCancel(Job.Listener listener) {
        // no-op
    }
}
