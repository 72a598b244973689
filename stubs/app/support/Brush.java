// Stand-in for Firebase Crashlytics' settings call (DefaultSettingsSpiCall) under its renamed name, as the merged BackgroundTask (kind 0) uses it: settings URL, query, headers and the parsed answer.
package app.support;

import java.util.HashMap;

import http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Brush {
    public Object delegate;
    public Object url;

    public static HashMap queryParams(SettingsRequest request) {
        HashMap params = new HashMap();
        params.put("build_version", request.buildVersion);
        params.put("display_version", request.displayVersion);
        params.put("instance", request.instanceId);
        return params;
    }

    public static void applyHeaders(HttpRequest httpRequest, SettingsRequest request) {
        httpRequest.headers.put("X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);
    }

    public JSONObject parseResponse(HttpRequest.Response response) {
        if (response.code != 200) {
            return null;
        }
        try {
            return new JSONObject(response.body);
        } catch (JSONException e) {
            return null;
        }
    }
}
