/*
 * Talks to the feedback server through one OkHttpClient kept per HttpClientHolder. fetchList GETs
 * the reason list and turns it into a tree of FeedbackReason, Scene and Subtype objects whose
 * per-language texts descriptions fills in. sendFeedback builds a multipart form from a
 * FeedbackInfo, an options map and the info's extras, adds the screenshots that exist and POSTs
 * it. Both block on execute, so callers run them off the main thread.
 */
package app.net;

import androidx.collection.ArrayMap;

import app.ui2.CachedFile;
import app.ui2.FeedbackInfo;
import app.ui2.FeedbackReason;
import app.ui2.HttpClientHolder;
import app.ui2.Scene;
import app.ui2.Subtype;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The feedback module's server calls: the list of reasons (with their scenes and subtypes) and
 * sending one feedback with its screenshots.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Creates the client on first use; locking on the holder keeps two threads from each making
     * one, so later calls on that holder share one client and its connection pool.
     */
    static OkHttpClient client(HttpClientHolder holder) {
        synchronized (holder) {
            if (holder.client == null) holder.client = new OkHttpClient();
            return holder.client;
        }
    }

    /** GETs the reason list: [{id, selectable, descriptions{lang: text}, scenes[{..., subtypes[...]}]}]. */
    public static ArrayList fetchList(HttpClientHolder holder, String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path, including the IOException thrown
        // for a non-2xx status.
        try (Response response = client(holder).newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // The whole body must be a JSON array; any JSONException from parsing or a missing key
            // is rethrown as IOException.
            JSONArray array = new JSONArray(response.body().string());
            ArrayList reasons = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject r = array.getJSONObject(i);
                // id is required at each level, because getString throws when it is absent;
                // selectable defaults to false, and missing scenes, subtypes or descriptions just
                // leave the lists or map empty.
                FeedbackReason reason = new FeedbackReason(r.getString("id"), r.optBoolean("selectable"));
                descriptions(r, reason.descriptions);
                JSONArray scenes = r.optJSONArray("scenes");
                for (int j = 0; scenes != null && j < scenes.length(); j++) {
                    JSONObject s = scenes.getJSONObject(j);
                    Scene scene = new Scene(s.getString("id"), s.optBoolean("selectable"));
                    descriptions(s, scene.descriptions);
                    JSONArray subtypes = s.optJSONArray("subtypes");
                    for (int k = 0; subtypes != null && k < subtypes.length(); k++) {
                        JSONObject t = subtypes.getJSONObject(k);
                        Subtype subtype = new Subtype(t.getString("id"), t.optBoolean("selectable"));
                        descriptions(t, subtype.descriptions);
                        scene.subtypes.add(subtype);
                    }
                    reason.scenes.add(scene);
                }
                reasons.add(reason);
            }
            return reasons;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Copies each language key and its text into the given map; an item without a descriptions
     * object leaves the map as it is.
     */
    static void descriptions(JSONObject item, ArrayMap into) throws JSONException {
        JSONObject texts = item.optJSONObject("descriptions");
        if (texts == null) return;
        for (Iterator keys = texts.keys(); keys.hasNext(); ) {
            String key = (String) keys.next();
            into.put(key, texts.getString(key));
        }
    }

    /** POSTs the feedback (details as fields, screenshots as files); true when the server took it. */
    public static boolean sendFeedback(HttpClientHolder holder, FeedbackInfo info, boolean inApp, Map options) throws IOException {
        // Each part goes through field, which drops null values, so missing FeedbackInfo members
        // are left out of the form instead of being sent empty.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        field(body, "appId", info.appId);
        field(body, "appKey", info.appKey);
        field(body, "channel", info.channel);
        field(body, "packageName", info.packageName);
        field(body, "deviceModel", info.deviceModel);
        field(body, "country", info.country);
        field(body, "language", info.language);
        field(body, "referrer", info.referrer);
        field(body, "selection", info.selection);
        // The form names differ from the member names: subject goes out as contact and extra as
        // description.
        field(body, "contact", info.subject);
        field(body, "description", info.extra);
        field(body, "terminal", String.valueOf(info.terminal));
        field(body, "inApp", String.valueOf(inApp));
        // Options come after the fixed fields and extras after them, turned to text by
        // String.valueOf; a repeated key adds a second part rather than replacing the first.
        if (options != null) {
            for (Object e : options.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                field(body, String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        if (info.extras != null) {
            for (Object e : info.extras.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                field(body, String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // attachments is iterated without a null check; only files that still exist are sent, each
        // as a PNG part named screenshot with the cached name as filename.
        for (Object o : info.attachments) {
            CachedFile cached = (CachedFile) o;
            if (cached.file != null && cached.file.exists()) {
                body.addFormDataPart("screenshot", cached.name,
                        RequestBody.create(cached.file, MediaType.get("image/png")));
            }
        }
        Request request = new Request.Builder().url(localserver.Hosts.url("https://feedback/submit"))
                .post(body.build()).build();
        try (Response response = client(holder).newCall(request).execute()) {
            return response.isSuccessful();
        }
    }

    static void field(MultipartBody.Builder body, String name, String value) {
        if (value != null) body.addFormDataPart(name, value);
    }
}
