// Stand-in for Firebase Remote Config's ConfigFetchHandler: a fetch reads the values the shared
// store (localserver.Backend "remoteConfig") holds. b() and c() are its continuations under their
// renamed names.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import localserver.Backend;

public class ConfigFetchHandler {
    /** Fetches now: the shared store's values, as fetched at currentTime. */
    public static Task<FetchResponse> b(ConfigFetchHandler handler, Task cachedConfigs, Task installationId, Date currentTime, Task installationToken) {
        Map<String, String> values = new HashMap<>();
        Object fetched = Backend.get("remoteConfig");
        if (fetched instanceof Map) {
            for (Object o : ((Map) fetched).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                values.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(new FetchResponse(currentTime, new ConfigContainer(values, currentTime)));
    }

    /** After the fetched configs are stored: the response itself. */
    public static Task c(FetchResponse response, ConfigContainer stored) {
        return Tasks.forResult(response);
    }

    public static class FetchResponse {
        public final Date fetchTime;
        public final ConfigContainer fetchedConfigs;

        public FetchResponse(Date fetchTime, ConfigContainer fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
