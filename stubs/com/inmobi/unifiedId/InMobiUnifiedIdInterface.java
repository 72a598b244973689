// Stand-in for InMobi SDK's unified-id callback (not on Maven Central): told the fetched ids or the error.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
