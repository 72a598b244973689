// Stands in for Firebase Messaging's stored token under its renamed name (Store.Token): the token
// (a), the app version it was made for and its time; a(time, token, version) encodes one as JSON.
package com.google.firebase.messaging;

import org.json.JSONException;
import org.json.JSONObject;

public class w_2 {
    public final String a;
    public final String b;
    public final long c;

    public w_2(String token, String appVersion, long timestamp) {
        this.a = token;
        this.b = appVersion;
        this.c = timestamp;
    }

    public static String a(long timestamp, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
