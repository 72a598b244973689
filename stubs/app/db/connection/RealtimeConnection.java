// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.connection;

import java.util.ArrayList;
import java.util.List;

/** The persistent connection: idle tracking and the writes it was asked to send (no server here). */
public class RealtimeConnection {
    public final ConnectionSettings settings;
    public final HostDescriptor host;
    public final Object delegate;
    public Object inactivityTimer;
    public long lastActivityTime;
    public String interruptReason;
    public final List<Object[]> outstandingWrites = new ArrayList<>();

    public RealtimeConnection(ConnectionSettings settings, HostDescriptor host, Object delegate) {
        this.settings = settings;
        this.host = host;
        this.delegate = delegate;
    }

    public void initialize() {
        lastActivityTime = System.currentTimeMillis();
    }

    public boolean isIdle() {
        return outstandingWrites.isEmpty();
    }

    public void interrupt(String reason) {
        interruptReason = reason;
    }

    public void scheduleIdleCheck() {
        if (isIdle()) {
            // Marks the idle check as armed; nothing here runs it on a timer.
            inactivityTimer = Boolean.TRUE;
        }
    }

    public void sendWrite(String action, String path, Object data, String hash, Object onComplete) {
        outstandingWrites.add(new Object[] {action, path, data, hash, onComplete});
    }
}
