// Stand-in for Firebase Crashlytics' controller under its renamed name: the crash marker, the sessions with crash data and the current session.
package crash;

import java.util.HashSet;
import java.util.Set;

import markers.ScrollerHolder;

public class CrashController {
    public final ScrollerHolder crashMarker;
    public final Sessions sessions = new Sessions();
    public String sessionId;

    public CrashController(ScrollerHolder crashMarker) {
        this.crashMarker = crashMarker;
    }

    public String currentSessionId() {
        return sessionId;
    }

    public static class Sessions {
        public final Set<String> withCrashData = new HashSet<>();

        public boolean hasCrashData(String sessionId) {
            return withCrashData.contains(sessionId);
        }
    }
}
