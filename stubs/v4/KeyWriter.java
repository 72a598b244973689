// Stands in for Crashlytics' MetaDataStore key writer (renamed v4.KeyWriter): the merged runnable
// net.pubnative.lite.sdk.network.DispatchRunnable (case 14) hands it a session's custom keys, kept here in memory
// per session (internal and user keys apart) in place of the session's key file.
package v4;

import java.util.HashMap;
import java.util.Map;

public class KeyWriter {
    public final Map<String, Map<String, String>> keys = new HashMap<>();

    public synchronized void write(String sessionId, Map<String, String> keyData, boolean internal) {
        keys.put(sessionId + (internal ? "/internal-keys" : "/keys"), new HashMap<>(keyData));
    }
}
