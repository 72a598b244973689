// Stand-in for the Facebook SDK's entry class (not on Maven Central): the request factory type and
// the renamed start-up steps the app's merged callbacks name; each step does nothing, e() builds
// the POST request it is asked for.
package com.facebook;

import org.json.JSONObject;

public final class FacebookSdk {
    public interface GraphRequestCreator {
        GraphRequest createPostRequest(AccessToken accessToken, String activityName, JSONObject postParams, GraphRequest.Callback callback);
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }

    public static void f(boolean enabled) {
    }

    public static void g(boolean enabled) {
    }

    public static void h(boolean enabled) {
    }

    public static GraphRequest e(AccessToken accessToken, String activityName, JSONObject postParams, GraphRequest.Callback callback) {
        return new GraphRequest(accessToken, activityName, postParams, callback);
    }
}
