/*
 * Builds a request on the functions server's search path with the collection, query, page, page
 * size and API key, runs it on the shared OkHttp client and turns the JSON answer into a Result.
 * search waits for the network, so callers must run it off the main thread. parse is public and
 * takes any JSONObject, so an answer fetched some other way can be read the same way.
 */
package com.ixtafen.color;

import app.util.AppConfig;

import okhttp3.Request;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * One request to the search endpoint of the functions server: a query in one collection
 * ("pages", "users" or "queries"), one page at a time. The answer carries the total count found
 * and the hits of the page, each with its document.
 */
public final class SearchHttpRequest {
    /**
     * Filled from a hit's "document" object; a missing string key becomes an empty string
     * (optString) and a missing ratio becomes 1.0.
     */
    public static final class Doc {
        public String id;
        public String name;
        public String type;
        public String q;
        public float ratio;
    }

    public static final class Hit {
        public Doc document;
    }

    public static final class Result {
        public int found;
        public Hit[] hits;
    }

    /**
     * Throws IOException when the call fails and JSONException when the body is not a JSON object
     * or a hit lacks its document.
     */
    public static Result search(String collection, String query, int page, int perPage) throws IOException, JSONException {
        String url = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("search")
                .appendQueryParameter("collection", collection).appendQueryParameter("q", query)
                .appendQueryParameter("page", String.valueOf(page)).appendQueryParameter("per_page", String.valueOf(perPage))
                .appendQueryParameter("ak", AppConfig.apiKey).build().toString();
        String body = AppConfig.httpClient.newCall(new Request.Builder().url(url).build()).execute().body().string();
        return parse(new JSONObject(body));
    }

    public static Result parse(JSONObject json) throws JSONException {
        Result result = new Result();
        // An answer without "found" gives 0.
        result.found = json.optInt("found");
        JSONArray hits = json.optJSONArray("hits");
        // A missing "hits" array gives an empty array rather than null, so callers can loop
        // without a null check and the loop below never reads the null hits.
        result.hits = new Hit[hits == null ? 0 : hits.length()];
        for (int i = 0; i < result.hits.length; i++) {
            // Unlike the optional fields, a hit without a "document" object throws here and fails
            // the whole page.
            JSONObject d = hits.getJSONObject(i).getJSONObject("document");
            Doc doc = new Doc();
            doc.id = d.optString("id");
            doc.name = d.optString("name");
            doc.type = d.optString("type");
            doc.q = d.optString("q");
            // For example, "ratio": 0.75 gives 0.75f, and a document without ratio gives 1.0f.
            doc.ratio = (float) d.optDouble("ratio", 1.0);
            Hit hit = new Hit();
            hit.document = doc;
            result.hits[i] = hit;
        }
        return result;
    }
}
