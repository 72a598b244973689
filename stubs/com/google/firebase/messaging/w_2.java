// Stand-in for Firebase Messaging's stored token entry under its renamed name: the token, with its encoding as the store keeps it.
package com.google.firebase.messaging;

import org.json.JSONException;
import org.json.JSONObject;

public class w_2 {
    public final String a;

    public w_2(String token) {
        this.a = token;
    }

    /** The stored form: token, app version and time as JSON; null when it cannot be written. */
    public static String a(long time, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", time);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
