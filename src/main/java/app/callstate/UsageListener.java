/*
 * No-op hooks for channel in-use, not-in-use and termination; override as needed.
 */
package app.callstate;

public abstract class UsageListener {

    public void onInUse(ChannelRef ref) {
    }

    public void onNotInUse(ChannelRef ref) {
    }

    public void onTerminated(ChannelRef ref) {
    }

}
