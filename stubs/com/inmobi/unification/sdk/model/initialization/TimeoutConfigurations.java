// Stand-in for InMobi SDK internals: a timeout read from its JSON config.
package com.inmobi.unification.sdk.model.initialization;

import org.json.JSONObject;

public class TimeoutConfigurations {
    public static Object a(JSONObject json, int fallback) {
        return fallback;
    }
}
