// Stand-in for an SDK-internal type under its renamed name (not on Maven Central), named by the
// merged callback app.adcard.NoOpCallbacks: an analytics-event logger.
package report;

import android.os.Bundle;

public interface Reporter {
    void logEvent(Bundle bundle);
}
