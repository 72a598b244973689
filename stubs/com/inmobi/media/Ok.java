// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the unified-id result is handed to the listener.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public class Ok {
    public static void b(InMobiUnifiedIdInterface listener, JSONObject response, Error error) {
        listener.onFetchCompleted(response, error);
    }
}
