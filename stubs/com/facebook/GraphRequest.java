// Stand-in for the Facebook SDK's Graph API request (not on Maven Central; it calls Facebook's
// servers): keeps what the request would send; nothing leaves the machine.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(Object response);
    }

    public final AccessToken accessToken;
    public final String graphPath;
    public final JSONObject graphObject;
    public final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.graphObject = graphObject;
        this.callback = callback;
    }

    public static final class Companion {
        /** The batch's renamed response step: no request is sent here, so there is nothing to hand on. */
        public static void b(java.util.ArrayList callbacks, GraphRequestBatch requests) {
        }
    }
}
